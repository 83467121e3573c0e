/*
 * Handles the game picker dialog's confirm click: it shows the picked game's gift list and name,
 * then closes the dialog.
 */
package com.garnorio.gameUnion.guild.app;

import android.view.View;

/**
 * 游戏选择界面点击回调接口
 */
class GamePickerConfirmListener implements View.OnClickListener {
    final PresidentApplyForGiftActivity activity;

    GamePickerConfirmListener(PresidentApplyForGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selected value is parsed as the game id, and a non-numeric value throws before the
        // label changes.
        this.activity.showGiftList(Integer.parseInt(this.activity.gameDialog.getSelectedValue()));
        this.activity.chooseGameView.setText(this.activity.gameDialog.getSelectedText());
        this.activity.gameDialog.dismiss();
    }
}
