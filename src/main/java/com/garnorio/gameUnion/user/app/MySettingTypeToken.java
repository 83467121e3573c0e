/*
 * Gives Gson the settings reply type, string keys mapped to results carrying a UserSettingVO;
 * holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserSettingVO;

import java.util.Map;

/** 我的设置 页面 网络请求返回的 TypeToken */
class MySettingTypeToken extends com.google.gson.reflect.TypeToken<Map<String,ResultVo<UserSettingVO>>> {
    final MySettingActivity activity;
    MySettingTypeToken(MySettingActivity a) { activity = a; }
}
