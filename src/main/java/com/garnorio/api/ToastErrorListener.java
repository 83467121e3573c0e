/*
 * Shows a short toast for each result: the ResultVo's msg when a response exists, or a fixed
 * string resource when it is null, as after a network error.
 */
package com.garnorio.api;

import android.content.Context;
import android.widget.Toast;

import com.garnorio.R;
import com.garnorio.component.vo.ResultVo;

public class ToastErrorListener implements ResultListener {
	private Context context;
	
	public ToastErrorListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResult(Object response, int page) {
		if(response != null) {
			@SuppressWarnings("unchecked")
			ResultVo<Object> vo = (ResultVo<Object>)response;
			Toast.makeText(context, vo.msg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.toast_2, Toast.LENGTH_SHORT).show();
		}
	}

}
