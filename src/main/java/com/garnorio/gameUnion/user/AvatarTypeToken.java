/*
 * Captures Map<String, ResultVo<UserInfo>> as a Gson type so the avatar upload reply can be parsed
 * despite type erasure.
 */
package com.garnorio.gameUnion.user;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

final class AvatarTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
