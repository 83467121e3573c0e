/*
 * Handles the email registration reply. Success needs non-null result data. It then saves the
 * returned user, opens the pending redirect if there is one, saves the email as username, starts
 * the IM service and closes the screen. Otherwise the server message, or a generic failure toast
 * for a null reply, is shown.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

/** 注册请求结束后回调 */
class EmailRegisterCallback implements ResultListener {
    final EmailRegiserActivity activity;
    final String email;
    /**
     * email comes from the caller and is later saved as the username.
     */
    EmailRegisterCallback(EmailRegiserActivity activity, String email) { this.activity = activity; this.email = email;}
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            // A success without user data counts as failure here and shows vo.msg.
            if (vo != null && vo.isSuccess && vo.results != null) {
                Toast.makeText(activity.context, R.string.reg_true, Toast.LENGTH_SHORT).show();
                UserInfo results = (UserInfo) vo.results;
                UserManager.saveUserInfo(activity.context, results);
                // redirectIntent is optional; when it is null, finishing simply returns to the
                // previous screen.
                if (activity.redirectIntent != null) {
                    activity.startActivity(activity.redirectIntent);
                }
                UserManager.saveUsername(activity.context, email);
                //初始化IM服务
                ImHelper.getInstance().init(activity.getApplicationContext());
                activity.finish();
            } else {
                Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
