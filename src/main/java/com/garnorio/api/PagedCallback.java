/*
 * Handles the reply to a PagedRequest. After dismissing any dialog and reporting token validity
 * for apiName, it applies apiName's ResultVo to the owner's paging state, but only when no extra
 * API names were requested. It then passes the full response to the listener.
 */
package com.garnorio.api;

import android.content.Context;

import com.garnorio.component.LoadingState;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;
import java.util.Map;

class PagedCallback extends ResponseCallback {
	final private PagedRequest owner;
	final private int page;
	
	PagedCallback(PagedRequest owner, Context context, Type type, int page) {
		super(context, type);
		this.owner = owner;
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object response) {
		super.onResult(url, response);
		
		owner.onFinish(isTokenValid(response, owner.apiName));

		if(owner.extraParams == null) {
			if(response != null) {
				Map<String, ResultVo<?>> results = (Map<String, ResultVo<?>>)response;
				ResultVo<?> result = results.get(owner.apiName);
				this.owner.handleResult(result, page);
			} else {
				// A null response, as after a network error, marks the page as failed.
				owner.setState(LoadingState.STATE_ERROR, page);
			}
		}
		
		if(this.owner.listener != null)
			this.owner.listener.onResult(response, page);
	}
}
