/*
 * Runs the countdown after a verification code is requested. While it runs, the button is disabled
 * and shows the remaining seconds; at the end the request label and clickability come back.
 * setButton must be called before start, since both callbacks use the button without a null check.
 */
package com.garnorio.gameUnion.user;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.garnorio.gameUnion.R;

/**
 * @Description 用于获取验证码的时间
 */
public class VerifyCodeTimer extends CountDownTimer {
    private Button button;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * used for set button
     *
     * @param button
     */
    public void setButton(Button button) {
        this.button = button;
    }

    @Override
    public void onFinish() {
        // Runs once the full time has elapsed, restoring the text, black color and clickability.
        button.setText("获取验证码");
        button.setClickable(true);
        button.setTextColor(Color.BLACK);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division drops the fraction: 59500 ms left shows 59. Ticks come every
        // countDownInterval.
        button.setText(millisUntilFinished / 1000 + "后重发");
        button.setTextColor(button.getContext().getResources().getColor(R.color.c_e6e6e6));
    }
}
