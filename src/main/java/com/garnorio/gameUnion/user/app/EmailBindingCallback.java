/*
 * Handles the email binding reply. A null reply shows a generic failure toast and a failed one
 * shows the server's message. A successful one shows a confirmation, stores the returned user and
 * its email through UserManager, then closes the activity.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.user.vo.UserSettingVO;

/** 绑定邮箱结果回调 */
class EmailBindingCallback implements ResultListener {
    final EmailBindingActivity activity;
    EmailBindingCallback(EmailBindingActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            if (vo != null && vo.isSuccess) {
                Toast.makeText(activity.context, activity.getString(R.string.email_true), Toast
                        .LENGTH_SHORT).show();
                // The cast relies on EmailBindingTypeToken parsing results as UserInfo; a success
                // without user data still closes the screen.
                UserInfo userInfo = (UserInfo) vo.results;
                // Saves the returned user, if the reply carries one, then copies its email into the
                // cached setting, so both stores agree before the screen closes.
                if (userInfo != null) {
                    UserManager.saveUserInfo(activity.context, userInfo);
                    // The setting is read from UserManager, has only its email changed, and is
                    // saved back, so its other fields keep their cached values.
                    UserSettingVO userSettingVO = UserManager.getUserSetting();
                    userSettingVO.email = userInfo.email;
                    UserManager.saveUserSetting(activity.context, userSettingVO);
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
