/*
 * Loads a paged list from one API name, optionally adding extra API names to the first page's URL,
 * and feeds each page into the inherited paging state. loadPage picks a page, builds its signed
 * parameters and URL, and sends them. PagedCallback then calls handleResult, which appends rows
 * and stores the server's current page for the next nextPage call.
 */
package com.garnorio.api;

import android.content.Context;

import com.android.volley.Request.Method;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

public class PagedRequest extends com.garnorio.component.PagedLoadingState {
	ResultListener listener;
	public RequestParams params;
	String apiName;
	/**
	 * When set, PagedCallback leaves state handling to the listener.
	 */
	String[] extraParams;
	private Type type;
	private String cachedParams;
	private Context context;
	public int currentPage = 0;
	
	public PagedRequest(Context context, Type type, String apiName) {
		super(context);
		this.context = context;
		this.apiName = apiName;
		this.type = type;
	}
	
	public PagedRequest(Context context, Type type, String apiName, String... extraParams) {
		super(context);
		this.context = context;
		this.apiName = apiName;
		this.type = type;
		this.extraParams = extraParams;
	}
	
	public PagedRequest setParams(RequestParams params) {
		this.params = params;
		return this;
	}
	
	@Override
	public void loadPage(final int currentPage) {
		
		if(params == null) throw new NullPointerException("RequestParameters is null");
		
		setState(STATE_LOADING, currentPage);
		
		// For example, with this.currentPage at 1 and an argument other than 2, page 2 is
		// requested while the callback still receives the argument.
		int nextPage = nextPage(currentPage);
		
		RequestParams pageParams = getPageParams(nextPage);

		String postParams = pageParams.signAndSerialize();
		String url = buildUrl(nextPage);
		
		HttpRequest.create(Method.POST, url)
			.addParam("data", postParams)
			.send(context, new PagedCallback(this, context, type, currentPage));
	}
	
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public void handleResult(ResultVo<?> result, int currentPage) {
		if(result.isSuccess) {
			if(result.count > 0) {
				// A page is final when curPage reaches totalPages; for example, curPage 3 of 3
				// gives STATE_COMPLETE.
				appendData((ArrayList)result.results, 
						result.curPage < result.totalPages?  STATE_LOADED : STATE_COMPLETE,
						currentPage);
				this.currentPage = result.curPage;
			} else {
				// A successful but empty page ends the list.
				setState(STATE_COMPLETE, currentPage);
			}
		} else {
			setState(STATE_ERROR, currentPage);
		}
	}

	public void onFinish(boolean isTokenValid) { }
	
	public RequestParams getPageParams(int page) {
		TreeMap<String, String> params = this.params.getOrCreateParams(apiName);
		params.put("page", page+"");
		
		RequestParams pageParams = this.params;
		
		//get 下一页数据时，重新创建params，WARNING！除apiName外所有参数都会被重置
		if(page > 1) {
			// Later pages get a fresh object with the same credentials that holds only apiName's
			// map, the same instance as in this.params.
			pageParams = new RequestParams(this.params.apiKey, 
											this.params.secret,
											this.params.authToken,
											this.params.userId);
			pageParams.putParams(apiName, params);
		}
		return pageParams;
	}
	
	public int nextPage(int currentPage) {
		// An argument of 2 restarts from page 1; any other value continues after the last recorded
		// page.
		if(currentPage == 2)
			return 1;
		
		return this.currentPage +1;
	}
	
	public String buildUrl(int nextPage) {
		String names;
		if(nextPage > 1) {
			names = apiName;
		} else {
			if(cachedParams == null || cachedParams.equals("")) {
				StringBuffer params = new StringBuffer(apiName);
				if(extraParams != null) {
					for(String param : extraParams) {
						params.append(","+param);
					}
				}
				cachedParams = params.toString();
			}
			names = cachedParams;
		}
		
		String url = String.format("http://android-api.market.example/apicenter/%s/%s", 
				names, params.getSignature());
		return url;
	}
}
