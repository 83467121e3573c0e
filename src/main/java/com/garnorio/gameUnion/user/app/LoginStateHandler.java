/*
 * Receives the third-party login outcome and, on success, passes the returned code to
 * UserManager.unionLogin with the activity as both the context and the third argument; failure
 * shows a toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.view.WXLoginListener;

/** 微信登录结果回调 */
class LoginStateHandler implements WXLoginListener {
    final LoginActivity activity;
    LoginStateHandler(LoginActivity activity) { this.activity = activity; }
    @Override
    public void onWxLoginResult(boolean success, String code) {
        if (success) {
            //进行统一登录
            UserManager.unionLogin(activity, code, activity);
        } else {
            Toast.makeText(activity, R.string.login_msg_Failure, Toast.LENGTH_SHORT).show();
        }
    }
}
