/*
 * Confirm handler that sends the removal only when both the user ids and the guild id are non-null
 * and non-empty. Otherwise the click does nothing and the dialog stays open.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class DeleteMemberClickListener implements View.OnClickListener {

    final DeleteMemberDialog dialog;

    DeleteMemberClickListener(DeleteMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.userIds != null && !dialog.userIds.equals("") && dialog.guildId != null
                && !dialog.guildId.equals("")) {
            dialog.deleteMember();
        }
    }

}
