/*
 * Serializable user record whose public fields are filled from server data. Its identity is the
 * numeric user_id alone: equals and hashCode ignore every other field, so two records for the same
 * user match in hash-based collections and in list removal.
 */
package com.garnorio.gameUnion.user.vo;

import java.io.Serializable;

public class UserInfo implements Serializable{
	/**
	 * Fixed serial version, so stored instances stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	public int user_id ;
	public String username ;
	public String nick_name ;
	public String display_name ;
	public String icon ;
	public String cover ;
	public String sex ;
	public String birthday ;
	public int contribution_value ;
	/**
	 * Boxed, so it can be null when absent; toString then prints null.
	 */
	public Long last_login_time ;
	public String member_title ;
	/**
	 * Boxed like last_login_time, so null is possible here too.
	 */
	public Integer manage_flag ;
	public String last_sendmsg_timestring ; // 上次发言时间
	public String apply_description; //申请加入工会说的话
	public String apply_id; //申请加入工会说的话对应的id
	public boolean nativeSelect = false;
	public String token;
	public int id ;
	public int level;
	public int next_level_experience;
	public int coin ;
	public int experience ;
	public String mugshot ;
	public int guildCounter ;
	public int friendCounter ;
	public int medalCounter ;
	public int guildbagCounter;
	public String signature ; 
	public int ccplay_coin ;
	public int honour ; // 荣誉值
	public String forumTopicUrl ;
	public boolean isDel ;   // 是否已删除
	public String im_voip_account ;
	public String im_voip_pwd ;
	public String im_user_token ;
	public String im_user_id ;
	public String email ;
	public int gold_coin;
	public String phone ;

	/** 同一个用户：列表按 user_id 去掉传回的好友（传回的是副本） */
	@Override
	public boolean equals(Object o) {
		// Compares only user_id; a null or non-UserInfo argument fails the instanceof test and
		// yields false. Example: two copies with user_id 42 but different nick_name are equal.
		return o instanceof UserInfo && ((UserInfo) o).user_id == user_id;
	}

	@Override
	public int hashCode() {
		// Returning user_id directly keeps hashCode consistent with equals, since equal ids give
		// equal hashes.
		return user_id;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order except display_name and forumTopicUrl, which do
		// not appear.
		return "UserInfo [user_id=" + user_id + ", username=" + username
				+ ", nick_name=" + nick_name + ", icon=" + icon + ", cover="
				+ cover + ", sex=" + sex + ", birthday=" + birthday
				+ ", contribution_value=" + contribution_value
				+ ", last_login_time=" + last_login_time + ", member_title="
				+ member_title + ", manage_flag=" + manage_flag
				+ ", last_sendmsg_timestring=" + last_sendmsg_timestring
				+ ", apply_description=" + apply_description + ", apply_id="
				+ apply_id + ", nativeSelect=" + nativeSelect + ", token="
				+ token + ", id=" + id + ", level=" + level
				+ ", next_level_experience=" + next_level_experience
				+ ", coin=" + coin + ", experience=" + experience + ", mugshot="
				+ mugshot + ", guildCounter=" + guildCounter
				+ ", friendCounter=" + friendCounter + ", medalCounter="
				+ medalCounter + ", guildbagCounter=" + guildbagCounter
				+ ", signature=" + signature + ", ccplay_coin=" + ccplay_coin
				+ ", honour=" + honour + ", isDel=" + isDel
				+ ", im_voip_account=" + im_voip_account + ", im_voip_pwd="
				+ im_voip_pwd + ", im_user_token=" + im_user_token
				+ ", im_user_id=" + im_user_id + ", email=" + email
				+ ", gold_coin=" + gold_coin + ", phone=" + phone + "]";
	}
	
}
