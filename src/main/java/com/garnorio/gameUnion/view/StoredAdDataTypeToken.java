/*
 * Gson type token for a String-to-String map, used to parse the ad JSON stored in preferences.
 */
package com.garnorio.gameUnion.view;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StoredAdDataTypeToken extends
		TypeToken<Map<String, String>> {
	final LoadingAdView adView;
	
	StoredAdDataTypeToken(LoadingAdView adView) {
		this.adView = adView;
	}
}
