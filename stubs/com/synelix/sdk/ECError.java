// Stand-in for the IM SDK's ECError: an error code and its message.
package com.synelix.sdk;

public class ECError {
	/** 发送退出请求后没有响应 */
	public static final String ERROR_NO_RESP_LOGOUT = "170010";

	public final String errorCode;
	public final String errorMsg;

	public ECError(String errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}
}
