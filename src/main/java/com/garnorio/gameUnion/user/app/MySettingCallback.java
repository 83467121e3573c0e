/*
 * Handles the settings load reply. With success and data it caches the settings through
 * UserManager and then shows them on screen. Otherwise it shows the server message, or a generic
 * failure toast for a null reply.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserSettingVO;

/**我的设置加载回调 */
class MySettingCallback implements ResultListener {
    final MySettingActivity activity;
    MySettingCallback(MySettingActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            if (vo != null && vo.isSuccess && vo.results != null) {
                UserSettingVO userSettingVO = (UserSettingVO) vo.results;
                // The settings are stored before they are shown, so the cache and the screen
                // reflect the same reply.
                UserManager.saveUserSetting(activity.context, userSettingVO);
                activity.showSettings(userSettingVO);
            } else {
                Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
        }
    }
}
