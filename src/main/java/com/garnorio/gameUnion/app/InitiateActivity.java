/*
 * Splash screen. It plays the welcome animation and starts a countdown that opens MainActivity
 * when it ends. The loading ad's callback can instead cancel the countdown and close the splash.
 */
package com.garnorio.gameUnion.app;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.view.LoadingAdView;

/**
 * 启动闪屏Activity
 *
 */

public class InitiateActivity extends BaseActivity {

    CountDownTimer splashTimer;

    /**
     * 开始闪屏界面
     */
    private void startSplash() {
        setContentView(R.layout.start_layout);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.welcome_anim);
        animation.setFillAfter(true);
        findViewById(R.id.cc_welcome).startAnimation(animation);

        // The countdown runs 3000 ms with 1000 ms ticks. Ticks do nothing, so only the finish
        // after three seconds has an effect.
        splashTimer = new SplashCountDownTimer(this, 3000, 1000);

        LoadingAdView adView = (LoadingAdView) findViewById(R.id.LoadingAdView);
        // The callback shares splashTimer, so that field must be assigned before the ad can report
        // a click.
        adView.setLoadingAdViewCallBack(new AdCloseListener(this));
        splashTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSplash();
    }
}
