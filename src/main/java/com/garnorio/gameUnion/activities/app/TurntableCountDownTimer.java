/*
 * Shows the time left before the lottery starts as two-digit hours, minutes and seconds. When the
 * time runs out, it redraws the activity through refreshView.
 */
package com.garnorio.gameUnion.activities.app;

import android.os.CountDownTimer;

import java.text.DecimalFormat;

class TurntableCountDownTimer extends CountDownTimer {
    final TurntableActivity activity;

    TurntableCountDownTimer(TurntableActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.refreshView();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms left gives hr 1, min 2 and sec 5, shown as 01, 02 and 05.
        long hr = millisUntilFinished / (60 * 60 * 1000);
        long min = (millisUntilFinished - hr * 60 * 60 * 1000) / (60 * 1000);
        long sec = (millisUntilFinished - hr * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
        // "##00" pads to at least two digits; 100 hours or more show three.
        DecimalFormat twoDigits = new DecimalFormat("##00");
        activity.hourText.setText(twoDigits.format(hr));
        activity.minuteText.setText(twoDigits.format(min));
        activity.secondText.setText(twoDigits.format(sec));
    }
}
