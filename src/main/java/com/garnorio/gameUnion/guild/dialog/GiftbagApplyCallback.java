/*
 * Handles the gift-pack use reply by toasting the server message, or a fixed resource toast when
 * the result is null. It never dismisses the dialog, because the click listener already did.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/**
 * 申请使用礼包
 */
class GiftbagApplyCallback implements ResultListener {

    final GiftbagApplyDialog dialog;

    GiftbagApplyCallback(GiftbagApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object object, int action) {
        if (object != null) {
            ResultVo resultVo = (ResultVo) object;
            Toast.makeText(dialog.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }

}
