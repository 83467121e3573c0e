/*
 * Gives Gson the code check reply type, string keys mapped to results carrying a UserInfo, which
 * ValidateCodeCallback casts; holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/** 验证码验证请求TypeToken  */
class ValidateCodeTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
    final ValidateCodeActivity activity;
    ValidateCodeTypeToken(ValidateCodeActivity a) { activity = a; }
}
