/*
 * Ties the wheel button to a spin: it is disabled when the rotation starts and re-enabled when it
 * ends. The prize dialog is then shown from the play reply's fields.
 */
package com.garnorio.gameUnion.activities.app;

import android.view.animation.Animation;

import com.garnorio.gameUnion.R;

import java.util.Map;

class TurntableAnimationListener implements Animation.AnimationListener {
    final TurntableActivity activity;
    final Map prizeData;

    TurntableAnimationListener(TurntableActivity activity, Map prizeData) {
        this.activity = activity;
        this.prizeData = prizeData;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.turntableButton.setEnabled(true);
        // turntable_tips_2 is filled with the "prize_title" and "prize_prompt" values.
        String message = activity.getString(R.string.turntable_tips_2, prizeData.get("prize_title"), prizeData.get("prize_prompt"));
        int btnTextRes;
        String group = (String) prizeData.get("prize_group");
        // A "prize_group" of "1" picks turntable_btn_txt; null or any other value picks
        // turntable_btn1_txt. "winning_detail_url" is passed along with the chosen label.
        if (group != null && group.equals("1")) {
            btnTextRes = R.string.turntable_btn_txt;
        } else {
            btnTextRes = R.string.turntable_btn1_txt;
        }
        activity.showWinDialog(message, btnTextRes, (String) prizeData.get("winning_detail_url"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.turntableButton.setEnabled(false);
    }
}
