/*
 * Redraws the settings screen from UserManager's cached settings whenever any shared preference
 * changes; the key is not checked.
 */
package com.garnorio.gameUnion.user.app;

import android.content.SharedPreferences;

import com.garnorio.gameUnion.user.UserManager;

/** 设置项发生变化 */
class MySettingPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MySettingActivity activity;
    MySettingPrefsListener(MySettingActivity activity) { this.activity = activity; }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // 更新UI列表
        if (UserManager.getUserSetting() != null) {
            activity.showSettings(UserManager.getUserSetting());
        }
    }
}
