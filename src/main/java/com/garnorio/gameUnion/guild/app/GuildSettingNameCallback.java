/*
 * After the edit dialog closes, shows the new value in the guild name view only when the user
 * confirmed; cancelling leaves the displayed text unchanged.
 */
package com.garnorio.gameUnion.guild.app;

import com.garnorio.gameUnion.guild.dialog.OnProfileUpdatedListener;

/**
 * 修改成功后更新显示文本的回调接口
 */
class GuildSettingNameCallback implements OnProfileUpdatedListener {
    final GuildSettingActivity activity;

    GuildSettingNameCallback(GuildSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileUpdated(boolean confirm, String value) {
        if (confirm) {
            this.activity.guildNameView.setText(value);
        }
    }
}
