/*
 * Retry button of the claim dialog: re-sends the claim with the stored sign code, then closes the
 * dialog without resetting the card. The card is left as is until GGKAwardCallback handles the
 * reply.
 */
package com.garnorio.gameUnion.activities.app;

import android.view.View;

import com.garnorio.gameUnion.b.DialogClickCallback;
import com.garnorio.gameUnion.b.MessageDialog;

class GGKAwardClickListener implements DialogClickCallback {
    final GGKActivity activity;
    final String signCode;
    final MessageDialog dialog;

    GGKAwardClickListener(GGKActivity activity, String signCode, MessageDialog dialog) {
        this.activity = activity;
        this.signCode = signCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.requestAward(signCode);
        dialog.dismiss();
    }
}
