/*
 * Handles the reply to a profile update. It toasts the server message, closes the dialog on
 * success, and passes the success flag plus the submitted text to the caller's listener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 编辑公会属性成功
 */
class EditGuildProfileCallback implements ResultListener {

    final EditGuildProfileDialog dialog;
    /**
     * Holds the text that was sent, so the listener can use the new value without reading the
     * dialog again.
     */
    final String text;

    EditGuildProfileCallback(EditGuildProfileDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onResult(Object object, int action) {
        if (object != null) {
            ResultVo resultVo = (ResultVo) object;
            Toast.makeText(dialog.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            if (resultVo.isSuccess) {
                dialog.dismiss();
            }
            if (dialog.callback != null) {
                dialog.callback.onProfileUpdated(resultVo.isSuccess, text);
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
