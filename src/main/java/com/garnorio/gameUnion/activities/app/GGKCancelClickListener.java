/*
 * Cancel button of the result dialog: returns the game to idle through resetScratchCard, then
 * closes the dialog, without requesting another card.
 */
package com.garnorio.gameUnion.activities.app;

import android.view.View;

import com.garnorio.gameUnion.b.DialogClickCallback;
import com.garnorio.gameUnion.b.MessageDialog;

class GGKCancelClickListener implements DialogClickCallback {
    final GGKActivity activity;
    final MessageDialog dialog;

    GGKCancelClickListener(GGKActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.resetScratchCard();
        dialog.dismiss();
    }
}
