/*
 * Pairs a user record with its list of app packages; toString prints both, using UserInfo.toString
 * for the user part.
 */
package com.garnorio.gameUnion.user.vo;

import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

public class UserInfoDetail {
	public UserInfo userInfo ;
	public ArrayList<AppInfo> packages ;
	@Override
	public String toString() {
		return "UserInfoDetail [packages=" + packages + ", userInfo="
				+ userInfo + "]";
	}

}
