/*
 * Handles the latest-version reply. It shows the update dialog when the server's version_code is
 * higher than the installed one, optionally reports being up to date, and shows the toast_2 toast
 * when no response arrives.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.api.ResultListener;

import java.util.Map;

class UpdateCheckCallback implements ResultListener {
	final AppUpdater updater;
	final TextView statusView;
	final Context context;
	final boolean showWhenLatest;

	@Override
	public void onResult(Object result, int page) {
		if (result != null) {
			ResultVo<Map<String, String>> resultVo = (ResultVo) result;
			// A failed or empty result returns silently, with no toast.
			if (!resultVo.isSuccess || resultVo.results == null) {
				return;
			}
			Map<String, String> versionInfo = resultVo.results;
			// version_code must be numeric; a missing or malformed value throws here. Example:
			// server 12 against installed 11 opens the dialog, while 11 against 11 does not.
			int versionNo = Integer.parseInt(versionInfo.get("version_code"));
			int currentVersionCode = AppUtils.getVersionCode(context);
			if (versionNo > currentVersionCode) {
				updater.showUpdateDialog(context, versionInfo);
			} else {
				if (showWhenLatest && statusView != null) {
					statusView.setText(context.getResources().getString(
							R.string.check_update_msg));
				}
			}
		} else {
			Toast.makeText(context, R.string.toast_2,
					Toast.LENGTH_SHORT).show();
		}
	}

	UpdateCheckCallback(AppUpdater updater, Context context,
			boolean showWhenLatest, TextView statusView) {
		this.updater = updater;
		this.context = context;
		this.showWhenLatest = showWhenLatest;
		this.statusView = statusView;
	}
}
