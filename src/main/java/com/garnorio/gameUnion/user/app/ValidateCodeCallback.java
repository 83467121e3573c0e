/*
 * Handles the registration code check reply. Success saves the returned user, opens the pending
 * redirect if there is one, saves the phone extra from the activity's intent as username, starts
 * the IM service and closes the screen. Failure shows the server message, and a null reply shows a
 * generic toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

/** 输入验证码请求结束后回调  */
class ValidateCodeCallback implements ResultListener {
    final ValidateCodeActivity activity;
    ValidateCodeCallback(ValidateCodeActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            // Only isSuccess is checked here, so the UserInfo cast below yields null when the
            // reply carries no data.
            if (vo != null && vo.isSuccess) {
                Toast.makeText(activity.context, R.string.reg_true, Toast.LENGTH_SHORT).show();
                UserInfo results = (UserInfo) vo.results;
                UserManager.saveUserInfo(activity.context, results);
                if (activity.redirectIntent != null) {
                    activity.startActivity(activity.redirectIntent);
                }
                // The username comes from the phone extra of the intent this activity holds, not
                // from the reply.
                UserManager.saveUsername(activity.context, activity.intent.getStringExtra("phone"));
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
