/*
 * Gives Gson the personal info reply type, string keys mapped to results carrying a
 * UserInfoDetail; holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfoDetail;

import java.util.Map;

/** 个人信息网络请求解析TypeToken */
class PersonInfoTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfoDetail>>> {
    final PersonInfoActivity activity;
    PersonInfoTypeToken(PersonInfoActivity a) { activity = a; }
}
