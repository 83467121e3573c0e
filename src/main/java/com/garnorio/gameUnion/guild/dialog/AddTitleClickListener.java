/*
 * Turns a click on a list item into an add-title request, using the dialog's current selected
 * value as the title.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;

/**
 * 响应点击事件
 */
class AddTitleClickListener implements View.OnClickListener {

    final AddTitleDialog dialog;

    AddTitleClickListener(AddTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = dialog.getSelectedValue();
        dialog.addTitle(title);
    }

}
