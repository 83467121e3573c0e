/*
 * Holds the four groups from one search across guilds, users, games and forum posts, each in its
 * own ResultVo, so each group can succeed or fail separately.
 */
package com.garnorio.gameUnion.guild.vo;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;

/**
 * 搜索全部：公会、用户、游戏、帖子四组结果
 */
public class SearchAllList {
	public ResultVo<ArrayList<GuildInfo>> guildList;
	public ResultVo<ArrayList<UserInfo>> userList;
	public ResultVo<ArrayList<AppInfo>> gameList;
	public ResultVo<ArrayList<ForumVo>> forumList;
}
