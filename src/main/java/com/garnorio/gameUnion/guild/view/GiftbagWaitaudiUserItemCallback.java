/*
 * Handles a ResultVo reply for a GiftbagWaitaudiUserItem. The reply's msg is shown as a toast, and
 * on success the item's row is removed from its adapter at the item's position, while a failure
 * keeps the row. A null result shows the toast_2 string instead.
 */
package com.garnorio.gameUnion.guild.view;

import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.api.ResultListener;

class GiftbagWaitaudiUserItemCallback implements ResultListener {
    final GiftbagWaitaudiUserItem item;

    GiftbagWaitaudiUserItemCallback(GiftbagWaitaudiUserItem giftbagWaitaudiUserItem) {
        this.item = giftbagWaitaudiUserItem;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            // Any non-null result must be a ResultVo, or this cast throws.
            ResultVo resultVo = (ResultVo) result;
            Toast.makeText(this.item.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            if (resultVo.isSuccess) {
                this.item.adapter.removeItem(this.item.position);
                return;
            }
            return;
        }
        Toast.makeText(this.item.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
    }
}
