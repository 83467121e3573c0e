/*
 * When the splash ad reports a click, this cancels the splash countdown so its onFinish never
 * starts MainActivity, then finishes the splash screen.
 */
package com.garnorio.gameUnion.app;

import com.garnorio.gameUnion.view.OnAdClickListener;

/**
 * adCloseListener
 *
 */

class AdCloseListener implements OnAdClickListener {
    final InitiateActivity activity;

    AdCloseListener(InitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        activity.splashTimer.cancel();
        activity.finish();
    }
}
