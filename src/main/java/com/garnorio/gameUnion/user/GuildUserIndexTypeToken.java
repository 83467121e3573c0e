/*
 * Captures Map<String, ResultVo<UserInfo>> as a Gson type for the guild.guildUserIndex reply in
 * fetchGuildIndex.
 */
package com.garnorio.gameUnion.user;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

final class GuildUserIndexTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
