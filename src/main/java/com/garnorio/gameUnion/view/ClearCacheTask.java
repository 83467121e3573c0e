/*
 * Deletes the APK path and the volley cache directory in the background while a progress dialog
 * shows. It then dismisses the dialog and asks LeftMenuView to recompute the cache size.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.os.AsyncTask;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.ProgressDialog;
import com.garnorio.gameUnion.util.ApkPathUtil;
import com.garnorio.gameUnion.util.FileUtils;

class ClearCacheTask extends AsyncTask<Object, Object, Object> {
	final LeftMenuView menuView;
	final Context context;
	private ProgressDialog loadingDialog;

	protected Object doInBackground(Object[] params) {
		FileUtils.deleteDir(ApkPathUtil.getPath());
		FileUtils.deleteDir(context.getCacheDir()+"/volley");
		return null;
	}

	protected void onPostExecute(Object result) {
		// Checked because the dialog is created only in onPreExecute.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Starts a fresh CacheSizeTask so the label reflects the emptied directories.
		menuView.showCacheSize();
	}

	protected void onPreExecute() {
		loadingDialog = new ProgressDialog(context,context.getString(R.string.toast_3));
		loadingDialog.show();
	}
	ClearCacheTask(LeftMenuView menuView, Context context) {
		this.menuView = menuView;
		this.context = context;
	}
}
