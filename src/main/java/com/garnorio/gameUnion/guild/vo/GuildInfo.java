/*
 * Holds one guild's profile, level and experience figures, the viewer's role and join state, its
 * on/off settings map and three lists: games played, gift packs obtained and medals obtained.
 * GiftBagInfo and MedalInfo are Serializable too, because serializing a GuildInfo also serializes
 * the contents of those lists.
 */
package com.garnorio.gameUnion.guild.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公会
 */
public class GuildInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int guild_id;
	public String guild_name;
	public String guild_slogan;
	public String guild_icon;
	public String guild_backgroud_image;
	public String guild_bulletin;
	public int guild_level;
	public int next_level;
	public int next_level_experience;
	public int guild_experience;
	public int ccplay_coin;
	public int member_total;
	public int ranking;
	public String creator_name;
	public String create_date;
	/** 1 为管理模式 */
	public int manage_flag;
	/** ConstantEnum.MemberRole 的名字 */
	public String member_title;
	/** joined 已加入 */
	public String join_status;
	public String im_group_id;
	public int apply_id;
	/** giftbag_audit_flag、join_audit_flag、exit_audit_flag: on / off */
	public HashMap<String, String> setting;
	public ArrayList<AppInfo> playing_game_list;
	public ArrayList<GiftBagInfo> obtained_giftbag_list;
	public ArrayList<MedalInfo> obtained_medal_list;
}
