/*
 * Handles the reply to a guild-deletion request. It toasts the server message. On success it
 * closes the dialog, sets result code 123 with isDelete=true on the host Activity, and finishes
 * that Activity.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 响应回调
 */
class DismissGuildCallback implements ResultListener {

    final DismissDialog dialog;

    DismissGuildCallback(DismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object object, int action) {
        if (object != null) {
            ResultVo resultVo = (ResultVo) object;
            Toast.makeText(dialog.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            if (resultVo.isSuccess) {
                // setResult comes before finish so the result reaches the screen that started this
                // Activity. On failure the dialog and the screen stay as they are.
                dialog.dismiss();
                // 通知上一界面公会已被删除
                ((Activity) dialog.context).setResult(123, new Intent().putExtra("isDelete", true));
                ((Activity) dialog.context).finish();
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
