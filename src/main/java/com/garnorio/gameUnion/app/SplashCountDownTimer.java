/*
 * Splash countdown. When the full time has run, it starts MainActivity with isInitiateActivity set
 * to true, which makes MainActivity ignore saved state, then finishes the splash. onTick does
 * nothing, and AdCloseListener can cancel the countdown first.
 */
package com.garnorio.gameUnion.app;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * splash timer
 *
 */

class SplashCountDownTimer extends CountDownTimer {

    final InitiateActivity activity;

    SplashCountDownTimer(InitiateActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("isInitiateActivity", true));
        activity.finish();
    }
}
