/*
 * Handles the ResultVo reply for a GuildNewMemberListItemView. The reply's msg is shown as a toast
 * whether or not the call succeeded. On success the row's userInfo is passed to the host activity
 * and the row is removed from the adapter at its position. A null result shows the toast_2 string
 * and changes nothing.
 */
package com.garnorio.gameUnion.guild.view;

import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildNewMemberListActivity;
import com.garnorio.api.ResultListener;

class GuildNewMemberListItemViewCallback implements ResultListener {
    final GuildNewMemberListItemView view;

    GuildNewMemberListItemViewCallback(GuildNewMemberListItemView guildNewMemberListItemView) {
        this.view = guildNewMemberListItemView;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            // Any non-null result must be a ResultVo, or this cast throws.
            ResultVo resultVo = (ResultVo) result;
            Toast.makeText(this.view.getContext(), resultVo.msg, Toast.LENGTH_SHORT).show();
            if (resultVo.isSuccess) {
                // Only a GuildNewMemberListActivity host records the accepted member, and it does
                // so before the adapter removes the row.
                if (this.view.getContext() instanceof GuildNewMemberListActivity) {
                    ((GuildNewMemberListActivity) this.view.getContext()).addSucceedMember(this.view.userInfo);
                }
                this.view.adapter.removeItem(this.view.position);
                return;
            }
            return;
        }
        Toast.makeText(this.view.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
    }
}
