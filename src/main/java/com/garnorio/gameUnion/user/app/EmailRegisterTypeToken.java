/*
 * Gives Gson the registration reply type, string keys mapped to results carrying a UserInfo, which
 * EmailRegisterCallback casts; holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/**注册请求TypeToken */
class EmailRegisterTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
    final EmailRegiserActivity activity;
    EmailRegisterTypeToken(EmailRegiserActivity a) { activity = a; }
}
