/*
 * Confirm button of the result dialog. It resets the card, then performClick on the get-card
 * button runs GGKActivity.onClick. The login check and a new play request therefore follow at
 * once, before the dialog closes.
 */
package com.garnorio.gameUnion.activities.app;

import android.view.View;

import com.garnorio.gameUnion.b.DialogClickCallback;
import com.garnorio.gameUnion.b.MessageDialog;

class GGKConfirmClickListener implements DialogClickCallback {
    final GGKActivity activity;
    final MessageDialog dialog;

    GGKConfirmClickListener(GGKActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.resetScratchCard();
        activity.getCardButton.performClick();
        dialog.dismiss();
    }
}
