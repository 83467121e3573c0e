/*
 * Captures Map<String, ResultVo<ArrayList<GuildInfo>>> for Gson to parse GuildUnionFragment's
 * "guild.list" responses.
 */
package com.garnorio.gameUnion.guild.home;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.ArrayList;
import java.util.Map;

class GuildUnionListTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<ArrayList<GuildInfo>>>> {
	
}
