// Stand-in for the IM SDK's core Constants: the line state, the login config and the matrix URL.
package com.synelix.sdk.core;

import com.synelix.sdk.ECDevice.ECDeviceState;
import com.synelix.sdk.core.setup.UserAgentConfig;

public class Constants {
	/** IM 服务地址；FrameworkManager.rewriteUrl 把它送到后端替身 */
	private static final String MATRIX_URL = "http://im.example/im/";

	private static ECDeviceState deviceLineState = ECDeviceState.OFFLINE;
	private static UserAgentConfig userAgentConfig;

	/** 连接事件的结果码：0 在线，其余离线 */
	public static void setDeviceLineState(int code) {
		deviceLineState = code == 0 ? ECDeviceState.ONLINE : ECDeviceState.OFFLINE;
	}

	public static ECDeviceState getDeviceLineState() {
		return deviceLineState;
	}

	public static void setUserAgentConfig(UserAgentConfig config) {
		userAgentConfig = config;
	}

	public static StringBuilder buildMatrixUrl(String name) {
		return new StringBuilder(MATRIX_URL).append(name);
	}
}
