/*
 * Gson type token for a string-keyed map of results carrying a UserInfo.
 */
package com.garnorio.gameUnion.user.action;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

final class UserInfoResultTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>>
{
}
