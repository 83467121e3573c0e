/*
 * Gives Gson the friend profile reply type, string keys mapped to results carrying a FriendInfoVO;
 * holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.FriendInfoVO;

import java.util.Map;

/** 好友资料 页面 解析 TypeToken */
class FriendInfoTypeToken extends com.google.gson.reflect.TypeToken<Map<String,ResultVo<FriendInfoVO>>> {
    final FriendInfoActivity activity;
    FriendInfoTypeToken(FriendInfoActivity a) { activity = a; }
}
