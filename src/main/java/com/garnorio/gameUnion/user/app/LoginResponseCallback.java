/*
 * Handles the account login reply. With success and user data it saves the typed account as
 * username and the returned user, starts the IM service and closes the login screen. Otherwise it
 * shows the server message or, for a null reply, a generic failure toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

/** 登录结束后回调处理 */
class LoginResponseCallback implements ResultListener {
    final LoginActivity activity;
    final String account;
    /**
     * account is the name the user typed; it is kept until the reply arrives and saved separately
     * from the reply's user data.
     */
    LoginResponseCallback(LoginActivity activity, String account) { this.activity = activity; this.account = account;}
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            if (vo != null && vo.isSuccess && vo.results != null) {
                UserInfo userInfo = (UserInfo) vo.results;
                //保存用户名及用户信息
                UserManager.saveUsername(activity.context, account);
                UserManager.saveUserInfo(activity.context, userInfo);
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
