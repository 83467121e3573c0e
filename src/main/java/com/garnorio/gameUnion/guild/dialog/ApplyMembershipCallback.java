/*
 * Handles the join-request reply. It toasts the server message, closes the dialog on success, and
 * then passes the result code to the caller's listener whether or not the request succeeded.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 申请加入公会
 */
class ApplyMembershipCallback implements ResultListener {

    final ApplyMembershipDialog dialog;

    ApplyMembershipCallback(ApplyMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object object, int action) {
        if (object != null) {
            ResultVo resultVo = (ResultVo) object;
            Toast.makeText(dialog.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            if (resultVo.isSuccess) {
                dialog.dismiss();
            }
            if (dialog.listener != null) {
                dialog.listener.onResult(resultVo.code);
            }
        } else {
            // On a null result only a fixed toast is shown, and the caller's listener is not
            // called.
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
