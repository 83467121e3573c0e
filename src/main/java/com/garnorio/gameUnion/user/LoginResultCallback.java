/*
 * Completes a union login from the parsed ResultVo. On success it stores the returned user, starts
 * ImHelper with the application context and closes the login Activity. Otherwise it shows a toast.
 */
package com.garnorio.gameUnion.user;

import android.app.Activity;
import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.vo.UserInfo;

final class LoginResultCallback implements ResultListener {
    final Activity activity;

    LoginResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object, int what) {
        if (object != null) {
            ResultVo content = (ResultVo) object;
            // Success needs the flag and a non-null user. Otherwise the server's msg is shown,
            // since content is non-null in this branch.
            if (content != null && content.isSuccess && content.results != null) {
                UserInfo vo = (UserInfo) content.results;
                UserManager.saveUserInfo(this.activity, vo);
                // The application context is passed instead of the Activity, which is finished on
                // the next line.
                ImHelper.getInstance().init(this.activity.getApplicationContext());
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, content.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null reply object shows the generic toast_2 string.
            Toast.makeText(this.activity, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }

    }
}
