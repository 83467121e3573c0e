/*
 * Gson type token for a map from string keys to results that each hold a list of user infos,
 * keeping a reference to the delete-friend activity.
 */
package com.garnorio.gameUnion.user.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;
import java.util.Map;

class DeleteFriendTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<UserInfo>>>>{
	
	final DeleteFriendActivity activity;

	DeleteFriendTypeToken(DeleteFriendActivity activity) {
		this.activity=activity;
	}
	
}
