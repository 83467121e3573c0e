/*
 * Holds credentials and per-API parameter maps, signs each map, and serializes all of them to JSON
 * for a POST body. signAndSerialize must run before getSignature, because the combined signature
 * starts empty and is only set there.
 */
package com.garnorio.api;

import com.easyframework.json.JsonUtils;
import com.easyframework.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestParams {
	public String apiKey;
	public String secret;
	public String authToken;
	public String userId;
	/**
	 * Keyed by API name; each TreeMap keeps its keys sorted, so the signing order is stable.
	 */
	private HashMap<String, TreeMap<String, String>> pageParams;
	private String signature;
	
	public RequestParams(String apiKey, String secret, String authToken, String userId) {
		pageParams = new HashMap<String, TreeMap<String,String>>();
		signature = "";
		
		this.apiKey = apiKey;
		this.secret = secret;
		this.authToken = authToken;
		this.userId = userId;
	}

	public String signAndSerialize() {
		StringBuffer tokenBuf = new StringBuffer();
		
		for (Map.Entry<String, TreeMap<String, String>> params : pageParams.entrySet()) {
			
			TreeMap<String, String> values = params.getValue();
			//--------- 接口内部自动存储、移除的数据 ---自动加个初始值，方便签名时排序 
			values.put("apiKey", apiKey);
			values.put("authorization_token", authToken);
			values.put("current_user_id", userId);
			// The previous token is dropped so that it is not itself included in the new
			// signature.
			values.remove("token");
			
			String secSignature = sign(values, params.getKey());
			values.put("token", secSignature);
			
			tokenBuf.append(secSignature);
		}
		
		// A combined signature of exactly 32 characters is used as is; any other length is hashed
		// again.
		signature = tokenBuf.length() == 32 ?
				tokenBuf.toString() : Md5Utils.md5(tokenBuf.toString());

		String finalJSON = JsonUtils.toJson(pageParams);
		return finalJSON;
	}

	public String sign(TreeMap<String, String> values, String apiName) {
		StringBuffer signBuf = new StringBuffer();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			String value = entry.getValue();
			// Null or empty values are left out of the signed string, though they stay in the map.
			if(value == null || value.equals("")) continue;
			
			signBuf.append(entry.getKey())
    		.append("=")
    		.append(entry.getValue())
    		.append("&");
		}
		
		// The signed text is "key=value&" pairs in key order, followed by "apiName&" and the
		// secret, for example a=1&b=2&list&secret.
		String securitySignature = Md5Utils.md5(signBuf
				.append(apiName + "&")
				.append(secret).toString());

		return securitySignature;
	}

	public TreeMap<String, String> getOrCreateParams(String apiName) {
		TreeMap<String, String> params = pageParams.get(apiName);
		if(params == null) {
			params = new TreeMap<String, String>();
			pageParams.put(apiName, params);
		}
		
		return params;
	}
	
	public void putParams(String apiName, TreeMap<String, String> params) {
		if(params != null) {
			pageParams.put(apiName, params);
		}
	}

	public String getSignature() { return signature; }
}
