/*
 * Handles the reply to deleting a friend from FriendInfoActivity. Success clears the IM messages
 * for that friend's account and closes the screen with a result. Failure toasts the server
 * message, and a null reply toasts a generic string.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;

class FriendDeleteCallback implements ResultListener {

    final FriendInfoBtn btn;
    final Context context;

    FriendDeleteCallback(FriendInfoBtn btn, Context context) {
        this.btn = btn;
        this.context = context;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo<?> resultVo = (ResultVo<?>) result;
            if (resultVo.isSuccess) {
                // The caller gets result code 3 with the row's "position" extra, so it can tell
                // which list entry went away; the context must be a FriendInfoActivity for the
                // casts below.
                Intent intent = new Intent();
                intent.putExtra("position",btn.position);
                ImHelper.getInstance().deleteMessages(new String[]{btn.friendInfo.userInfo.im_voip_account});
                ((FriendInfoActivity) context).setResult(3,intent);
                ((FriendInfoActivity) context).finish();
            } else {
                Toast.makeText(context, resultVo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
