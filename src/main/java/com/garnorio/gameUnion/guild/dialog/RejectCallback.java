/*
 * Handles the reply to the reject request. A null result shows a generic toast. A non-null result
 * goes to the dialog's resultListener with its success flag. On success the dialog is first
 * dismissed and a success toast is shown.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

final class RejectCallback implements com.garnorio.api.ResultListener {

    final RejectApplyDialog dialog;

    RejectCallback(RejectApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo resultVo = (ResultVo) result;
            if (resultVo.isSuccess) {

                dialog.dismiss();
                Toast.makeText(dialog.getContext(),R.string.refuse_success,
                        Toast.LENGTH_SHORT).show();

            }
            dialog.resultListener.onResult(resultVo.isSuccess);
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
