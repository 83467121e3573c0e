/*
 * Gives Gson the delete-friend reply type, string keys mapped to results with untyped data; holds
 * the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/** 删除好友请求 TypeToken */
class MyFriendDeleteTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<?>>> {
    final DeleteFriendActivity activity;
    MyFriendDeleteTypeToken(DeleteFriendActivity a) { activity = a; }
}
