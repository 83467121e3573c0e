/*
 * On confirm, copies the dialog's selected text into the gift chooser view, tags that view with
 * the matching gift bag, then closes the dialog.
 */
package com.garnorio.gameUnion.guild.app;

import android.view.View;

/**
 * 礼包选择回调接口
 */
class GiftPickerConfirmListener implements View.OnClickListener {
    final PresidentApplyForGiftActivity activity;

    GiftPickerConfirmListener(PresidentApplyForGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.chooseGiftView.setText(this.activity.giftDialog.getSelectedText());
        // The selected value must be a numeric index into giftBagList; a non-numeric value throws
        // NumberFormatException.
        this.activity.chooseGiftView.setTag(this.activity.giftBagList.get(Integer.parseInt(this.activity.giftDialog.getSelectedValue())));
        this.activity.giftDialog.dismiss();
    }
}
