/*
 * Resets the card whenever the plain message dialog is dismissed, however it closes, so no button
 * is needed to get back to idle.
 */
package com.garnorio.gameUnion.activities.app;

import android.content.DialogInterface;

class GGKDismissListener implements DialogInterface.OnDismissListener {
    final GGKActivity activity;

    GGKDismissListener(GGKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetScratchCard();
    }
}
