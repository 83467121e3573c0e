// Stand-in for the IM SDK's UserAgentConfig: the login values read from ECInitialize's map.
package com.synelix.sdk.core.setup;

import com.synelix.sdk.ECInitialize;

import java.util.HashMap;

public class UserAgentConfig {
	private final HashMap<String, String> params;

	public UserAgentConfig(HashMap<String, String> params) {
		this.params = params;
	}

	public String getSid() {
		return params.get(ECInitialize.KEY_SID);
	}

	public String getPassword() {
		return params.get(ECInitialize.KEY_PWD);
	}

	public String getPrivateCloud() {
		return params.get(ECInitialize.KEY_PRIVATECLOUD);
	}

	public String getSubaccountid() {
		return params.get(ECInitialize.KEY_SUBID);
	}

	public String getSubpassword() {
		return params.get(ECInitialize.KEY_SUBPWD);
	}

	public String getValidate() {
		return params.get(ECInitialize.KEY_VALIDATE);
	}
}
