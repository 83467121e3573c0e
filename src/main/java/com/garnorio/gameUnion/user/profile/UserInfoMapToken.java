package com.garnorio.gameUnion.user.profile;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

/**
 * Its type argument Map<String, ResultVo<UserInfo>> is what loadData receives through getType().
 */
class UserInfoMapToken extends
		com.google.gson.reflect.TypeToken<Map<String, ResultVo<UserInfo>>> {
	
	final UserCenterFragment fragment;
	UserInfoMapToken(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
