/*
 * Handles the password reset reply. Success shows a confirmation, opens the activity's pwdIntent
 * when present and closes the screen. Failure shows the server message, and a null reply shows a
 * generic failure toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/** 重置密码结束后回调 */
class FindPwdCodeCallback implements ResultListener {
    final FindPwdCodeActivity activity;
    FindPwdCodeCallback(FindPwdCodeActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            // Success needs only isSuccess; any result data is ignored.
            if (vo != null && vo.isSuccess) {
                Toast.makeText(activity.context, R.string.pwd_reset, Toast.LENGTH_SHORT).show();
                if (activity.pwdIntent != null) {
                    activity.startActivity(activity.pwdIntent);
                }
                activity.finish();
            } else {
                Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}
