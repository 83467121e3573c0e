/*
 * Request parameters built from a fixed app name and key plus the current user's token and id from
 * UserManager.
 */
package com.garnorio.gameUnion.request;

import com.garnorio.api.RequestParams;
import com.garnorio.gameUnion.user.UserManager;

/**
 * app用来接口验证用户合法性的参数
 */
public class GuildRequest extends RequestParams {

	public GuildRequest() {
		super("android_guild", "YOUR_APP_KEY", UserManager.getToken(), UserManager.getUserId());
	}

}
