/*
 * Gives Gson the password change reply type, string keys mapped to results carrying a UserInfo;
 * holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/**	 提交 修改密码 请求TypeToken	 */
class UpdatePwdTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
    final UpdatePwdActivity activity;
    UpdatePwdTypeToken(UpdatePwdActivity a) { activity = a; }
}
