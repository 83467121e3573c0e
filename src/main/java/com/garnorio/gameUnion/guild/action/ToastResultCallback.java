/*
 * Reports a request outcome with a toast. On success it shows the success text and finishes the
 * context activity; on failure it shows the server message; and a null result shows a generic
 * error. The context must be an Activity, because the success branch casts it in order to finish
 * it.
 */
package com.garnorio.gameUnion.guild.action;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

final class ToastResultCallback implements ResultListener {
	final Context context;

	ToastResultCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(Object result, int code) {
		if (result != null) {

			ResultVo<?> t = (ResultVo<?>) result;
			if (t.isSuccess) {
				Toast.makeText(context, context.getResources().getString(R.string.success_get), Toast.LENGTH_SHORT).show();
				((Activity) context).finish();

			} else {
				Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
		}

	}
}
