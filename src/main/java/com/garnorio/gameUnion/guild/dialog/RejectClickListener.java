package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

final class RejectClickListener implements View.OnClickListener {

    final RejectApplyDialog dialog;

    RejectClickListener(RejectApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // A null or empty apply id, or no chosen reason, sends nothing and gives no feedback.
        if (dialog.applyId != null && !dialog.applyId.equals("") && dialog.getSelectedValue() != null) {
            dialog.submitReject();
        }

    }
}
