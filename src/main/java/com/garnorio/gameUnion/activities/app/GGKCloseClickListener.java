/*
 * Cancel button of the retry dialog: closes it first, then resets the card to idle, so the retry
 * is abandoned and the get-card button returns.
 */
package com.garnorio.gameUnion.activities.app;

import android.view.View;

import com.garnorio.gameUnion.b.DialogClickCallback;
import com.garnorio.gameUnion.b.MessageDialog;

class GGKCloseClickListener implements DialogClickCallback {
    final GGKActivity activity;
    final MessageDialog dialog;

    GGKCloseClickListener(GGKActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.resetScratchCard();
    }
}
