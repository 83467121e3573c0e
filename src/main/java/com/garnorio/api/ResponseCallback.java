/*
 * Base HTTP callback that parses a JSON body into a given type, can show a progress dialog while
 * the request runs, and dismisses it when the result arrives. Subclasses call super.onResult first
 * so the dialog closes. Errors reach onResult with a null response, so subclasses handle failures
 * through one path.
 */
package com.garnorio.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.easyframework.json.JsonUtils;
import com.easyframework.net.HttpCallback;
import com.garnorio.R;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;
import java.util.Map;

public class ResponseCallback extends HttpCallback<Object> {
	private boolean showDialog;
	private Type type;
	private String dialogMessage;
	private ProgressDialog progressDialog;
	private Context context;

	public ResponseCallback(Context context, Type type) {
		this(context, type, false, "");
	}

	public ResponseCallback(Context context, Type type, boolean showDialog) {
		this(context, type, showDialog, context.getString(R.string.toast_1));
	}
	
	public ResponseCallback(Context context, Type type, boolean showDialog, String dialogMessage) {
		this.type = type;
		this.showDialog = showDialog;
		this.dialogMessage = dialogMessage;
		this.context = context;

	} 
	
	@Override
	public Object parseResponse(String url, String body) {
		try {
			// An empty body or a parse exception falls back to the parent's parsing.
			if(body != null && !body.equals(""))
				return JsonUtils.fromJson(body, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.parseResponse(url, body);
	}
	
	@Override
	public void onError(VolleyError error) {
		this.onResult("", null);
	}

	@Override
	public void onStart(String url) {
		if(showDialog) {
			// A null or empty message falls back to a default string resource.
			dialogMessage = 
					(dialogMessage == null || dialogMessage.equals("")) 
					? context.getString(R.string.toast_1) : dialogMessage;
			progressDialog = new ProgressDialog(context, dialogMessage);
			progressDialog.show();
		}
	}

	@Override
	public void onResult(String url, Object response) {
		if(progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 检查调用返回值的code字段以确定TOKEN是否已经失效
	 * @param response 线程回调的response对象
	 * @param apiNames 被调用的方法名
	 * @return 返回true说明TOKEN是有效的，否则认为TOKEN已经失效
	 */
	@SuppressWarnings({ "unchecked"})
	public boolean isTokenValid(Object response, String... apiNames) {
		// Only the first API name's result is checked; responses that are not maps, or that lack
		// that entry or a code, count as valid.
		if(apiNames != null && response != null && 
				response instanceof Map) 
		{
			Map<String, Object> results = (Map<String, Object>)response;
			ResultVo<?> result = (ResultVo<?>)results.get(apiNames[0]);

			if(result != null && result.code != null && result.code.equals("1010"))
				return false;
		}
		
		return true;
	}
}
