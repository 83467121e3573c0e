package com.garnorio.gameUnion.user.vo;

import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

/**
 * Pairs a user record with a package list; toString prints both.
 */
public class UseriInfoDetail {
	public UserInfo userInfo ;
	public ArrayList<AppInfo> packages ;
	@Override
	public String toString() {
		return "UseriInfoDetail [packages=" + packages + ", userInfo="
				+ userInfo + "]";
	}

}
