/*
 * Confirm handler that sends the gift-pack request and closes the dialog right away, without
 * waiting for the reply.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class GiftbagApplyClickListener implements View.OnClickListener {

    final GiftbagApplyDialog dialog;

    GiftbagApplyClickListener(GiftbagApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.applyGiftbag();
        dialog.dismiss();
    }

}
