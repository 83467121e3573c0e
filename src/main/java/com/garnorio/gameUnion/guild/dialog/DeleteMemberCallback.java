/*
 * Handles the remove-member reply. It toasts the server message, closes the dialog on success, and
 * then tells the caller's listener whether the removal succeeded.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 踢出公会成员结果
 */
class DeleteMemberCallback implements ResultListener {

    final DeleteMemberDialog dialog;

    DeleteMemberCallback(DeleteMemberDialog dialog) {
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
            if (dialog.callback != null) {
                // Called on failure too, with false, so the caller can react either way; a null
                // result skips this call.
                dialog.callback.onMemberDeleted(resultVo.isSuccess);
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
