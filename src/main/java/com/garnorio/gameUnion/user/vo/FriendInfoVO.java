/*
 * Plain data holder that bundles one user with their guilds, forum entries, app packages, medals
 * text, a friendship flag and a forum topic URL.
 */
package com.garnorio.gameUnion.user.vo;

import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.ArrayList;

public class FriendInfoVO {
	public UserInfo userInfo ;
	public ArrayList<GuildInfo> guilds ;
	public ArrayList<String> forum ;
	public ArrayList<AppInfo> packages ;
	public String medals ;
	public boolean isFriend ;
	public String forumTopicUrl ;
}
