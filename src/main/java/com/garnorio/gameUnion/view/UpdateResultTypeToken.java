/*
 * Gson type token that describes the update-check response as string keys mapping to results of
 * String maps; it is passed along with the request.
 */
package com.garnorio.gameUnion.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class UpdateResultTypeToken extends
		TypeToken<Map<String, ResultVo<Map<String, String>>>> {
	final AppUpdater updater;

	UpdateResultTypeToken(AppUpdater updater) {
		this.updater = updater;
	}
}
