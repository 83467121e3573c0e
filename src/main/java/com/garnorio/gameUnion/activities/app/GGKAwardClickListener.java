package com.garnorio.gameUnion.activities.app;

import android.view.View;

import com.garnorio.gameUnion.b.DialogClickCallback;

/**
 * Retry button of the retry dialog. It claims the award again with the signcode from the failed
 * attempt.
 */
class GGKAwardClickListener implements DialogClickCallback {
    final GGKActivity activity;
    final String signCode;

    GGKAwardClickListener(GGKActivity activity, String signCode) {
        this.activity = activity;
        this.signCode = signCode;
    }

    @Override
    public void onClick(View v) {
        activity.requestAward(signCode);
    }
}
