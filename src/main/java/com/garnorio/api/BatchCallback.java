/*
 * Handles the reply to a BatchRequest. It dismisses any dialog through the parent class, then
 * reports token validity. When exactly one id was requested, it sets the owner's load state from
 * that id's ResultVo and hands the listener that ResultVo instead of the whole map.
 */
package com.garnorio.api;

import android.content.Context;

import com.garnorio.component.LoadingState;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;
import java.util.Map;

class BatchCallback extends ResponseCallback {
	final private BatchRequest owner;
	final private int page;
	
	BatchCallback(BatchRequest owner, Context context, Type type, boolean showDialog, String dialogMessage, int page) {
		super(context, type, showDialog, dialogMessage);
		this.owner = owner;
		this.page = page;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object response) {
		super.onResult(url, response);
		
		// Only the first id's result code is checked for token validity.
		owner.onFinish(isTokenValid(response, owner.ids));

		if(owner.ids.length == 1) {
			if(response != null) {
				Map<String, ResultVo<?>> results = (Map<String, ResultVo<?>>)response;
				ResultVo<?> result = results.get(owner.ids[0]);
				if(result.isSuccess)
					this.owner.setLoadState(LoadingState.STATE_LOADED, result.count, page);
				else
					owner.setLoadState(LoadingState.STATE_ERROR, 0, page);
				
				response = result;
			} else {
				owner.setLoadState(LoadingState.STATE_ERROR, 0, page);
			}
		}

		if(this.owner.listener != null)
			this.owner.listener.onResult(response, page);
	}
}
