/*
 * Builds and sends one signed POST that calls several API ids at once, tracks load state per page
 * and passes the reply to a BatchCallback. setParams must be called before load, because load
 * signs and serializes the parameters before building the URL, and the URL embeds the signature
 * computed in that step.
 */
package com.garnorio.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.garnorio.component.LoadingState;

import java.lang.reflect.Type;

public class BatchRequest extends LoadingState {
	ResultListener listener;
	private boolean showDialog = false;
	private Context context;
	private Type type;
	private String dialogMessage;
	public RequestParams params;
	/**
	 * Read by BatchCallback, where a single id makes the callback unwrap that id's result.
	 */
	String[] ids;
	private String cachedParams;
	
	public BatchRequest(Context context, Type type, String... ids) {
		this.context = context;
		this.ids = ids;
		this.type = type;
	}
	
	public BatchRequest(Context context, Type type, 
			boolean showDialog, String dialogMessage, String... ids) {
		this.context = context;
		this.ids = ids;
		this.type = type;
		this.showDialog = showDialog;
		this.dialogMessage = dialogMessage;
	}
	
	private String buildUrl() {
		// The comma-joined ids are computed once; for example, ids a and b give "a,b".
		if(cachedParams == null || cachedParams.equals("")) {
			StringBuffer apiNames = new StringBuffer();
			for(int i=0; i < ids.length; i++) {
				if(i > 0)
					apiNames.append(",");
				apiNames.append(ids[i]);
			}
			cachedParams = apiNames.toString();
		}
		
		String url = String.format("http://android-api.market.example/apicenter/%s/%s", 
				cachedParams, params.getSignature());
		return url;
	}
	
	public BatchRequest setParams(RequestParams params) {
		this.params = params;
		return this;
	}

	@Override
	public void loadPage(int currentPage) {
		load(currentPage, DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES);
	}
	
	public void load(final int currentPage, int timeout, int maxRetries) {
		if(params == null) throw new NullPointerException("RequestParameters is null");

		setLoadState(STATE_LOADING, 0, currentPage);
		// Must run before buildUrl, which reads the signature set here.
		final String postParams = params.signAndSerialize();
		String url = buildUrl();

		// The callback receives currentPage, so its state update targets the page that started
		// this load.
		HttpRequest.create(context.getApplicationContext(), Method.POST, 
					url, timeout, maxRetries)
				.addParam("data", postParams)
				.send(context, new BatchCallback(this,
						context, type, showDialog, dialogMessage, currentPage));
	}

	public void onFinish(boolean isTokenValid) { }
	
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

}
