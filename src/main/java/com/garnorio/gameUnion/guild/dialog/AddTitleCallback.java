/*
 * Handles the server reply to an add-title request. A non-null result is cast to ResultVo and its
 * message is toasted, and the dialog closes only on success.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 添加头衔成功
 */
class AddTitleCallback implements ResultListener {

    final AddTitleDialog dialog;

    AddTitleCallback(AddTitleDialog dialog) {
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
            // A null result shows a fixed resource toast and leaves the dialog open, so the user
            // can pick again.
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
