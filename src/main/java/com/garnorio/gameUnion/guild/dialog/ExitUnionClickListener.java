/*
 * Confirm handler that sends the leave request only when the dialog holds guild info; otherwise
 * nothing happens.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class ExitUnionClickListener implements View.OnClickListener {
    final ExitUnionDialog dialog;

    ExitUnionClickListener(ExitUnionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.guildInfo != null) {
            dialog.exitUnion();
        }

    }

}
