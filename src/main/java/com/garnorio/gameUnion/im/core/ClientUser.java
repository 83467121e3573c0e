/*
 * Holds the IM identity of the logged-in user. The account id is fixed at construction, and tokens
 * and the sub account are set afterwards. SDKCoreHelper.onInitialized reads the id, token, sub id
 * and sub token to log in, and IMessageSqlManager names each user's database after the id.
 */
package com.garnorio.gameUnion.im.core;

/**
 * 当前登录IM的用户
 */
public class ClientUser {

	/** IM帐号（voip 帐号） */
	private String userId;
	private String userToken;
	private String subSid;
	private String subToken;
	private String userName;
	private String userIcon;

	public ClientUser(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getSubSid() {
		return subSid;
	}

	public void setSubSid(String subSid) {
		this.subSid = subSid;
	}

	public String getSubToken() {
		return subToken;
	}

	public void setSubToken(String subToken) {
		this.subToken = subToken;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
}
