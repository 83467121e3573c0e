/*
 * Handles the password change reply. Success shows a confirmation and closes the screen, failure
 * shows the server message, and a null reply shows a generic failure toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/** 修改密码请求后回调 */
class UpdatePwdCallback implements ResultListener {
    final UpdatePwdActivity activity;
    UpdatePwdCallback(UpdatePwdActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            // Any result data is ignored; only isSuccess decides the branch.
            if (vo != null && vo.isSuccess) {
                Toast.makeText(activity.context, activity.getString(R.string.update_pwd_true), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
