/*
 * User record plus three string settings flags; equality still comes from user_id through
 * UserInfo.
 */
package com.garnorio.gameUnion.user.vo;

public class UserSettingVO extends UserInfo{

	public String addfriendValidateFlag ;
	public String invinteJoinGuildValidateFlag ;
	public String newMessageValidateFlag ;
}
