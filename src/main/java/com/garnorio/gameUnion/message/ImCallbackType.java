/*
 * A Gson TypeToken that gives the reply type, a map of String to ResultVo<Boolean>, for the
 * callback request.
 */
package com.garnorio.gameUnion.message;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class ImCallbackType extends TypeToken<Map<String, ResultVo<Boolean>>> {
	
	final ImCallbackTask task;

	ImCallbackType(ImCallbackTask task) {
		this.task = task;
	}
}
