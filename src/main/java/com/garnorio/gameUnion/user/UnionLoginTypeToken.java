/*
 * Captures Map<String, ResultVo<UserInfo>> as a Gson type for the user.unionLogin reply in
 * unionLogin.
 */
package com.garnorio.gameUnion.user;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

final class UnionLoginTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
