/*
 * Reply handler for the guild report. Any non-null result toasts the server's ResultVo.msg,
 * whether or not it succeeded. The dialog is dismissed only on success, so a failed report leaves
 * it open. A null result shows a generic toast.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

final class ReportCallback implements com.garnorio.api.ResultListener {

    final ReportDialog dialog;

    ReportCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo resultVo = (ResultVo) result;
            Toast.makeText(dialog.getContext(), resultVo.msg, Toast.LENGTH_SHORT)
                    .show();

            if (resultVo.isSuccess) {
                dialog.dismiss();
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
