/*
 * Opens the guild index screen for the guild given at construction when the view is clicked.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

/** 公会点击事件 */
class GuildClickListener implements View.OnClickListener {
    final FriendInfoActivity activity;
    final GuildInfo guildInfo;
    GuildClickListener(FriendInfoActivity activity, GuildInfo guildInfo) { this.activity = activity; this.guildInfo = guildInfo;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuildIndexActivity.class);
        // The id is appended to an empty string, so the extra is sent as text; for example 42
        // becomes "42".
        intent.putExtra("guildId", guildInfo.guild_id + "");
        activity.startActivity(intent);
    }
}
