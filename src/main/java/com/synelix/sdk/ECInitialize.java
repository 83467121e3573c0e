/*
 * Collects SDK login settings as string entries in one HashMap under the KEY_ constants, plus two
 * listener references. Each setter writes one entry and returns this, so calls chain, for example
 * new ECInitialize().setSid(sid).setSidToken(token). getInitializeParams hands out the live map,
 * so anything holding it sees every later setter call.
 */
package com.synelix.sdk;

import java.util.HashMap;

public class ECInitialize {
	/** Server IP address. **/
	public static final String KEY_IP = "ccp_key_ip";
	/** Server port number. **/
	public static final String KEY_PORT = "ccp_key_port";
	/** 私有云参数。 **/
	public static final String KEY_PRIVATECLOUD = "ccp_key_privateCloud";

	/** 帐号 SID。 **/
	public static final String KEY_SID = "ccp_key_sid";
	/** SID 对应的 Token。 **/
	public static final String KEY_PWD = "ccp_key_pwd";
	/** 子帐号 ID。 **/
	public static final String KEY_SUBID = "ccp_key_subid";
	/** 子帐号 Token。 **/
	public static final String KEY_SUBPWD = "ccp_key_subpwd";
	/** SDK User-Agent。 **/
	public static final String KEY_UA = "ccp_key_useragent";
	/** 验证参数。 **/
	public static final String KEY_VALIDATE = "ccp_key_validate";
	/**
	 * Calling a setter twice keeps only the last value for its key; a null argument is stored as a
	 * null value, which HashMap permits.
	 */
	private HashMap<String, String> initParams;

	/** 聊天监听回调对象 onChatReceiveListener. **/
	private OnChatReceiveListener onChatReceiveListener;
	private ECDevice.OnECDeviceConnectListener onDeviceConnectListener;

	public ECInitialize() {
		super();
		this.initParams = new HashMap<String, String>();
	}

	/**
	 * Returns the same map object, not a copy, so entries put or removed through it change this
	 * object's settings.
	 */
	public HashMap<String, String> getInitializeParams() {
		return this.initParams;
	}

	public OnChatReceiveListener getOnChatReceiveListener() {
		return this.onChatReceiveListener;
	}

	public ECDevice.OnECDeviceConnectListener getOnDeviceConnectListener() {
		return this.onDeviceConnectListener;
	}

	public void setOnChatReceiveListener(OnChatReceiveListener onChatReceiveListener) {
		this.onChatReceiveListener = onChatReceiveListener;
	}

	public void setOnECDeviceConnectListener(ECDevice.OnECDeviceConnectListener onDeviceConnectListener) {
		this.onDeviceConnectListener = onDeviceConnectListener;
	}

	public ECInitialize setPrivatecloud(String cloud) {
		this.initParams.put(KEY_PRIVATECLOUD, cloud);
		return this;
	}

	public ECInitialize setServerIP(String ip) {
		this.initParams.put(KEY_IP, ip);
		return this;
	}
	
	/**
	 * The port is kept as its decimal text, so setServerPort(8883) stores "8883" under KEY_PORT.
	 */
	public ECInitialize setServerPort(int port) {
		this.initParams.put(KEY_PORT, String.valueOf(port));
		return this;
	}

	public ECInitialize setSid(String sid) {
		this.initParams.put(KEY_SID, sid);
		return this;
	}

	public ECInitialize setSidToken(String token) {
		this.initParams.put(KEY_PWD, token);
		return this;
	}

	public ECInitialize setSubId(String subId) {
		this.initParams.put(KEY_SUBID, subId);
		return this;
	}

	public ECInitialize setSubToken(String subToken) {
		this.initParams.put(KEY_SUBPWD, subToken);
		return this;
	}

	public ECInitialize setUserAgent(String ua) {
		this.initParams.put(KEY_UA, ua);
		return this;
	}

	public ECInitialize setValidate(String validate) {
		this.initParams.put(KEY_VALIDATE, validate);
		return this;
	}
}
