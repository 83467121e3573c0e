/*
 * Gson type token for a String-to-String map, used to serialize ad results before they are stored.
 */
package com.garnorio.gameUnion.view;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AdDataTypeToken extends
		TypeToken<Map<String, String>> {
	final AdDataCallback callback;

	AdDataTypeToken(AdDataCallback callback) {
		this.callback = callback;
	}
}
