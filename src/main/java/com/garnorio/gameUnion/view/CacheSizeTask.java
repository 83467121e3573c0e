/*
 * Background task that sums the sizes of the APK download path and the volley cache directory. It
 * then writes the total into the menu's cache_size label on the UI thread.
 */
package com.garnorio.gameUnion.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.FileSizeUtils;
import com.garnorio.gameUnion.util.ApkPathUtil;

class CacheSizeTask extends AsyncTask {
	final LeftMenuView menuView;
	
	protected String computeCacheSize(Object[] params){
		return FileSizeUtils.getFilesSize(ApkPathUtil.getPath(), menuView.context.getCacheDir()+"/volley");
	}
	
	protected void setCacheSizeText(String cacheSize){
		// An empty result leaves the label unchanged. A size string containing 0B shows the
		// clear_test text instead of a number.
		if(!TextUtils.isEmpty(cacheSize)){
				if(cacheSize.contains("0B")){
					((TextView) menuView.findViewById(R.id.cache_size)).setText(R.string.clear_test);
				}else{
					((TextView) menuView.findViewById(R.id.cache_size)).setText(cacheSize);
				}
		}
	}
	
	protected Object doInBackground(Object[] params) {
		return computeCacheSize(params);
	}

	protected void onPostExecute(Object result) {
		setCacheSizeText((String) result);
	}

	CacheSizeTask(LeftMenuView menuView) {
		this.menuView = menuView;
	}
}
