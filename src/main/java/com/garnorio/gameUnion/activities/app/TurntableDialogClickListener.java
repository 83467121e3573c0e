/*
 * Click callback for a MessageDialog on the turntable page. The button text resource chosen when
 * the dialog was built decides whether a click also opens BrowserActivity on the given url with
 * the turntable title. The dialog is dismissed in every case.
 */
package com.garnorio.gameUnion.activities.app;

import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.b.DialogClickCallback;
import com.garnorio.gameUnion.b.MessageDialog;

/**
 * 大转盘页面对话框点击回调
 *
 */

class TurntableDialogClickListener implements DialogClickCallback {

    final TurntableActivity activity;
    final int buttonTextRes;
    final String url;
    final MessageDialog dialog;

    TurntableDialogClickListener(TurntableActivity activity, int buttonTextRes,
                                             String url, MessageDialog dialog) {
        this.activity = activity;
        this.buttonTextRes = buttonTextRes;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a button labelled turntable_btn_txt navigates, and any other label just closes the
        // dialog. The httpUrl and title extras are the keys BrowserActivity reads in onCreate.
        if (buttonTextRes == R.string.turntable_btn_txt) {
            activity.startActivity(new Intent(activity,
                    BrowserActivity.class)
                    .putExtra("httpUrl", url)
                    .putExtra("title", activity.getString(R.string.turntable_title)));
        }
        dialog.dismiss();
    }
}
