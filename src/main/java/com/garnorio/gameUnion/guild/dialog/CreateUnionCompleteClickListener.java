/*
 * Handles the complete button. It closes the dialog, finishes the host screen when the stored
 * context is an Activity, and opens MyGuildActivity only when goMyGuild is set.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.user.app.MyGuildActivity;

/**
 * 响应点击事件
 */
class CreateUnionCompleteClickListener implements View.OnClickListener {

    final CreateUnionSuccessDialog dialog;

    CreateUnionCompleteClickListener(CreateUnionSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A context that is not an Activity is not finished, but the dialog is still closed.
        if (dialog.context instanceof Activity) {
            ((Activity) dialog.context).finish();
        }
        // 我的公会界面
        if (dialog.goMyGuild) {
            Intent intent = new Intent(dialog.context, MyGuildActivity.class);
            dialog.context.startActivity(intent);
        }
    }

}
