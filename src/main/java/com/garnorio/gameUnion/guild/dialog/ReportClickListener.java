package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {

    final ReportDialog dialog;

    ReportClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no guild info or no chosen reason, nothing is sent and the dialog stays open.
        if (dialog.guildInfo != null && dialog.getSelectedValue() != null) {
            dialog.submitReport();
        }
    }
}
