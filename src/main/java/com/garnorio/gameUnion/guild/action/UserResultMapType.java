/*
 * Captures the generic type Map<String, ResultVo<UserInfo>> at runtime, so the Gson-based response
 * parsing can build that map.
 */
package com.garnorio.gameUnion.guild.action;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

final class UserResultMapType extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
