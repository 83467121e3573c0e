/*
 * Gives Gson the password reset reply type, string keys mapped to results carrying a UserInfo;
 * holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/** 重置密码成功解析的TypeToken */
class FindPwdCodeTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
    final FindPwdCodeActivity activity;
    FindPwdCodeTypeToken(FindPwdCodeActivity a) { activity = a; }
}
