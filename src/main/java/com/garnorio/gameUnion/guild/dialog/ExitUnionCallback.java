/*
 * Handles the leave-guild reply by toasting the server message and closing the dialog only on
 * success. It notifies no other listener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 退出公会
 */
class ExitUnionCallback implements ResultListener {

    final ExitUnionDialog dialog;

    ExitUnionCallback(ExitUnionDialog dialog) {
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
        } else {
            // A null result shows a fixed toast and leaves the dialog open.
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
