/*
 * Handles the reply to a delete-friend request: on success the activity drops the selected friends
 * from its list, and a null reply shows a generic failure toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/** 删除好友结果回调 */
class DeleteFriendCallback implements ResultListener {
    final DeleteFriendActivity activity;
    DeleteFriendCallback(DeleteFriendActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            // A reply that arrives but reports failure changes nothing and shows no message.
            if (vo.isSuccess) {
                activity.removeSelectedFriends();
            }
        } else {
            Toast.makeText(activity.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
