/*
 * Opens the game detail screen for one AppInfo, putting its id as a string, its title, forum URL,
 * a one-element list holding it and a starting item of 1 into the intent.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

class GuildAppClickListener implements View.OnClickListener {
    final GuildIndexActivity activity;
    final AppInfo info;

    GuildAppClickListener(GuildIndexActivity activity, AppInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GameDetailActivity.class);
        // The single game goes in as an ArrayList so it can be passed as a Serializable extra,
        // which needs AppInfo to be serializable.
        ArrayList<AppInfo> selectedGame = new ArrayList();
        selectedGame.add(this.info);
        intent.putExtra("appId", String.valueOf(this.info.id));
        intent.putExtra("title", this.info.title);
        intent.putExtra("forum_area_url", this.info.forum_area_url);
        intent.putExtra("selectGame", selectedGame);
        intent.putExtra("currentItem", 1);
        this.activity.startActivity(intent);
    }
}
