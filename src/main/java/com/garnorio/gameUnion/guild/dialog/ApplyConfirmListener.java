/*
 * Confirm button of PresidentApplyDialog: sends the apply request, then dismisses at once without
 * waiting for the reply.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

class ApplyConfirmListener implements View.OnClickListener {

    final PresidentApplyDialog dialog;

    ApplyConfirmListener(PresidentApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.requestApply();
        dialog.dismiss();
    }
}
