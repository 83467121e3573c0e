/*
 * Holds the static context and the current IM user shared by the IM classes. SDKCoreHelper logs in
 * as the stored user, IMessageSqlManager opens that user's database, and SDKCoreHelper.logout sets
 * the user back to null.
 */
package com.garnorio.gameUnion.im.ui.manager;

import android.content.Context;

import com.garnorio.gameUnion.im.core.ClientUser;

/**
 * IM 的全局上下文与当前用户
 */
public class CCPAppManager {

	private static Context context;
	private static ClientUser clientUser;

	public static void setContext(Context context) {
		CCPAppManager.context = context;
	}

	public static Context getContext() {
		return context;
	}

	public static void setClientUser(ClientUser clientUser) {
		CCPAppManager.clientUser = clientUser;
	}

	public static ClientUser getClientUser() {
		return clientUser;
	}

	/**
	 * IM 已为一个用户启动（登录时设置用户，注销时清除）
	 */
	public static boolean isReady() {
		return clientUser != null;
	}
}
