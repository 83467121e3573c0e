package com.garnorio.gameUnion.user.profile;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Its type argument Map<String, ResultVo<ArrayList<GuildInfo>>> reaches the loading helper through
 * getType().
 */
class GuildListMapToken extends
		com.google.gson.reflect.TypeToken<Map<String, ResultVo<ArrayList<GuildInfo>>>> {

	final MyGuildListFragment fragment;

	GuildListMapToken(MyGuildListFragment fragment) {
		this.fragment = fragment;
	}

}
