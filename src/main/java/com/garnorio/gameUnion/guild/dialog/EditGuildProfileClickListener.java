/*
 * Confirm handler that runs the profile update only when the dialog holds guild info; otherwise
 * the click does nothing.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class EditGuildProfileClickListener implements View.OnClickListener {

    final EditGuildProfileDialog dialog;

    EditGuildProfileClickListener(EditGuildProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.guildInfo != null) {
            dialog.updateProfile();
        }
    }

}
