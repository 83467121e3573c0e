/*
 * Gson type token that describes the loading-cover response as string keys mapping to results that
 * carry String maps; it is passed along with the request.
 */
package com.garnorio.gameUnion.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class AdResultTypeToken extends
		TypeToken<Map<String, ResultVo<Map<String, String>>>> {
	final LoadingAdView adView;

	AdResultTypeToken(LoadingAdView adView) {
		this.adView = adView;
	}
}
