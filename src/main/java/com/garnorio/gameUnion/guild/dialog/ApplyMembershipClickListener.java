/*
 * Confirm-button handler that submits the join request only when the dialog holds guild info;
 * otherwise the click does nothing.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class ApplyMembershipClickListener implements View.OnClickListener {

    final ApplyMembershipDialog dialog;

    ApplyMembershipClickListener(ApplyMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.guildInfo != null) {
            dialog.submitApply();
        }
    }
}
