// Stand-in for the IM SDK's CCPParameters: the parameters of a request to the IM server.
package com.synelix.sdk.core;

import java.util.LinkedHashMap;

public class CCPParameters {
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		params.put(key, value);
	}

	/** 替身把参数都作请求头发出，用不到 XML 包体的标签 */
	public void setParamerTagKey(String key) {
	}

	public LinkedHashMap<String, String> getParams() {
		return params;
	}
}
