/*
 * Gives Gson the email binding reply type, string keys mapped to results carrying a UserInfo;
 * holds the activity reference.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/** 绑定邮箱请求 TypeToken */
class EmailBindingTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
    final EmailBindingActivity activity;
    EmailBindingTypeToken(EmailBindingActivity a) { activity = a; }
}
