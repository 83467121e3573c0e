/*
 * Handles the reply to acting on a guild invitation row. Success removes the row from its adapter
 * and toasts the server message, failure toasts the message only, and a null reply toasts a
 * generic string.
 */
package com.garnorio.gameUnion.user.view;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

class MyGuildInvitedCallback implements ResultListener {

    final MyGuildInvitedListItem item;

    MyGuildInvitedCallback(MyGuildInvitedListItem item) {
        this.item = item;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo<?> resultVo = (ResultVo<?>) result;

            if (resultVo.isSuccess) {
                // The position was stored when the row was bound, so it must still point at this
                // row when the reply arrives.
                item.adapter.removeItem(item.position);
                Toast.makeText(item.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(item.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(item.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }

    }

}
