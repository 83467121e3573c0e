/*
 * Confirm handler that calls requestDismiss only when the dialog holds guild info; otherwise the
 * click does nothing.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class DismissGuildClickListener implements View.OnClickListener {

    final DismissDialog dialog;

    DismissGuildClickListener(DismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.guildInfo != null) {
            dialog.requestDismiss();
        }
    }
}
