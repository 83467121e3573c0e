/*
 * Static helpers that build ParamsRequest and PagedRequest loaders and send one-off API calls,
 * plus a JSON summary of the app and device. sendRequest builds a ParamsRequest for one API name,
 * attaches the listener and parameters, then starts it with loadPage(1).
 */
package com.garnorio.gameUnion.c;

import android.content.Context;
import android.os.Build;

import com.garnorio.api.ResultListener;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 创建和发送接口请求的公共方法
 */
public class BaseHelper {

	/**
	 * @param showDialog 请求时是否显示进度框
	 * @param dialogMsg  进度框的文字，null为默认文字
	 */
	public static ParamsRequest createRequest(Context context, Type type, boolean showDialog,
			String dialogMsg, String... apiNames) {
		return new ParamsRequest(context, type, showDialog, dialogMsg, apiNames);
	}

	public static ParamsRequest createRequest(Context context, Type type, String... apiNames) {
		return new ParamsRequest(context, type, apiNames);
	}

	/**
	 * 发送一个接口请求，结果按Map&lt;String, ResultVo&lt;?&gt;&gt;解析
	 */
	public static void sendRequest(Context context, String apiName, GuildRequest request,
			boolean showDialog, String dialogMsg, ResultListener listener) {
		// Uses the ResultMapType token when the caller gives no type.
		sendRequest(context, apiName, request, showDialog, dialogMsg, listener,
				new ResultMapType().getType());
	}

	public static void sendRequest(Context context, String apiName, GuildRequest request,
			boolean showDialog, String dialogMsg, ResultListener listener, Type type) {
		ParamsRequest paramsRequest = createRequest(context, type, showDialog, dialogMsg, apiName);
		// Listener and parameters are set before loadPage, so the request starts with both.
		paramsRequest.setListener(listener);
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}

	/** 分页列表的请求 */
	public static PagedRequest createLoadingHelper(Context context, Type type, String apiName) {
		return new PagedRequest(context, type, apiName);
	}

	/** 页面加载数据的请求 */
	public static ParamsRequest createLoadingHelper(Context context, Type type, String[] apiNames) {
		return new ParamsRequest(context, type, apiNames);
	}

	/** 客户端信息，放在网页请求头X-Client-Event里 */
	public static Object getClientEvent(Context context) {
		// Holds the package name, version name and code, OS name and version, and device model.
		JSONObject event = new JSONObject();
		try {
			event.put("package_name", AppUtils.getPackageName(context));
			event.put("version_name", AppUtils.getVersionName(context));
			event.put("version_code", AppUtils.getVersionCode(context));
			event.put("os", "android");
			event.put("os_version", Build.VERSION.RELEASE);
			event.put("model", Build.MODEL);
		} catch (JSONException e) {
			// 只有非法的数值会抛出，这里都是字符串和整数
		}
		return event;
	}
}
