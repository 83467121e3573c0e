/*
 * Reply handler for PresidentApplyDialog's gift-bag apply request. The inherited
 * ToastErrorListener handling runs first; after that, a successful ResultVo finishes the activity
 * that hosts the dialog, when the dialog's context is an Activity.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.api.ToastErrorListener;
import com.garnorio.component.vo.ResultVo;

class ApplyCallback extends ToastErrorListener {

    final PresidentApplyDialog dialog;

    ApplyCallback(PresidentApplyDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result, int page) {
        super.onResult(result, page);
        if (result != null) {
            ResultVo resultVo = (ResultVo) result;
            if (resultVo.isSuccess) {
                if (dialog.context instanceof Activity) {
                    ((Activity) dialog.context).finish();
                }
            }
        }
    }
}
