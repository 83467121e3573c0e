/*
 * Gson type token for a map from string keys to results of unspecified payload, keeping a
 * reference to the validate-code activity.
 */
package com.garnorio.gameUnion.user.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class PhoneCheckTypeToken extends TypeToken<Map<String, ResultVo<?>>>{

	final PhoneValidateCodeActivity activity;
	
	PhoneCheckTypeToken(PhoneValidateCodeActivity activity) {
		this.activity=activity;
	}
}
