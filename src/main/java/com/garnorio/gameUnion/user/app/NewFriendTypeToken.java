/*
 * Gives Gson the new friends reply type, string keys mapped to results carrying a list of
 * UserInfo; holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;
import java.util.Map;

/** 新朋友 页面 网络请求的TypeToken  */
class NewFriendTypeToken extends com.google.gson.reflect.TypeToken<Map<String,ResultVo<ArrayList<UserInfo>>>> {
    final NewFriendActivity activity;
    NewFriendTypeToken(NewFriendActivity a) { activity = a; }
}
