/*
 * Gives Gson the friend list reply type, string keys mapped to results carrying a list of
 * UserInfo; holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;
import java.util.Map;

/** 好友关系 页面 解析 TypeToken */
class MyFriendTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<ArrayList<UserInfo>>>> {
    final MyFriendActivity activity;
    MyFriendTypeToken(MyFriendActivity a) { activity = a; }
}
