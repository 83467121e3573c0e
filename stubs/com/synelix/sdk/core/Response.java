// Stand-in for the IM SDK's Response: a server reply's status.
package com.synelix.sdk.core;

public class Response {
	public String statusCode;
	public String statusMsg;

	/** "000000" 为成功 */
	public boolean isError() {
		return !"000000".equals(statusCode);
	}
}
