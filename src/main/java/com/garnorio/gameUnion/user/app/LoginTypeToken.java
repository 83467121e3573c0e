/*
 * Gives Gson the login reply type, string keys mapped to results carrying a UserInfo; holds the
 * activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/**	 登录成功后解析返回json的 TypeToken	 */
class LoginTypeToken extends com.google.gson.reflect.TypeToken<Map<String,ResultVo<UserInfo>>> {
    final LoginActivity activity;
    LoginTypeToken(LoginActivity a) { activity = a; }
}
