// Stand-in for the IM SDK's SoftSwitch: the soft-switch reply (the Java native stand-in needs no addresses).
package com.synelix.sdk.core.setup;

import com.synelix.sdk.core.Response;

public class SoftSwitch extends Response {

	public String getNetworkGroupId() {
		return "";
	}

	public String toXMLBody() {
		return "";
	}

	public String getControl() {
		return "";
	}

	/** 查询成功即可用 */
	public boolean validate() {
		return !isError();
	}
}
