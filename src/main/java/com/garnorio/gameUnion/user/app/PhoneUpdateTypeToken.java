/*
 * Gson type token for a map from string keys to results holding a single user info, keeping a
 * reference to the validate-code activity.
 */
package com.garnorio.gameUnion.user.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

class PhoneUpdateTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>>{
	
	final PhoneValidateCodeActivity activity;

	PhoneUpdateTypeToken(PhoneValidateCodeActivity activity) {
		this.activity=activity;
	}
	
}
