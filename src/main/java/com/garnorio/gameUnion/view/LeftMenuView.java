/*
 * Side menu panel that, once inflated, wires its rows to one click handler, shows the app version
 * and starts a background cache-size calculation. Clicks open the help and about pages in
 * BrowserActivity, run an update check that reports into the versions label, clear caches, or open
 * three activities after a login check. Clearing runs ClearCacheTask, whose completion calls
 * showCacheSize again so the label is refreshed.
 */
package com.garnorio.gameUnion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.app.GGKActivity;
import com.garnorio.gameUnion.activities.app.TurntableActivity;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.guild.app.TodayTaskListActivity;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 左滑浮现出来的菜单(设置部分)
 * 
 */
public class LeftMenuView extends ScrollView implements View.OnClickListener {

	/**
	 * Constructor context, passed to ClearCacheTask and read by CacheSizeTask to find the cache
	 * directory.
	 */
	Context context;
	public LeftMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	private void updateVersionText() {
		TextView versionText = (TextView) findViewById(R.id.versions);
		// Fills the current_versions string with the installed version name.
		String versionString = getResources().getString(R.string.current_versions,
				AppUtils.getVersionName(getContext()));
		versionText.setText(versionString);
	}

	@SuppressLint("NewApi")
	private void clearCache(Context context) {
		AsyncTask<Object, Object, Object> clearCacheTask=new ClearCacheTask(this, context);
		// On Honeycomb and later the task runs on the thread pool so it does not queue behind
		// other AsyncTasks on the serial executor; older versions use execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			clearCacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			clearCacheTask.execute();
		}
	}

	
	@SuppressLint("NewApi")
	final void showCacheSize(){
		// Also called by ClearCacheTask when clearing finishes; each call starts a new task.
		AsyncTask<Object, Object, String> cacheSizeTask=new CacheSizeTask(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			cacheSizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			cacheSizeTask.execute();
		}
	}
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId==R.id.feedback) {
			// 跳转到工单
			Intent intent = new Intent(getContext(), BrowserActivity.class);
			intent.putExtra("httpUrl", "http://api.vendor.example/help/guild/QA");
			intent.putExtra("title", getResources().getString(R.string.Help_and_feedback));
			intent.putExtra("isShowWebBottom", true);
			getContext().startActivity(intent);
			
		} else if (viewId==R.id.about_cc) {
			// 关于我们
			Intent intent = new Intent(getContext(), BrowserActivity.class);
			intent.putExtra("httpUrl",
					"http://api.vendor.example/help/about");
			intent.putExtra("title", getResources().getString(R.string.about_cc));
			intent.putExtra("isShowWebBottom", true);
			getContext().startActivity(intent);
			
		} else if(viewId==R.id.check_versions_box){
			// 检测更新
			new AppUpdater().checkUpdate(getContext(), true, (TextView) findViewById(R.id.versions));
		} else if(viewId==R.id.clear_cache_box){
			// 清除缓存
			clearCache(context);
		}else if(viewId==R.id.zrw){
			// checkLogin is called with true, and the activity opens only when it returns true.
			if(UserManager.checkLogin(getContext(), true)){
				Intent intent=new Intent(getContext(), TodayTaskListActivity.class);
				getContext().startActivity(intent);
			}
		}else if(viewId==R.id.ggk){
			if(UserManager.checkLogin(getContext(), true)){
				Intent intent=new Intent(getContext(), GGKActivity.class);
				getContext().startActivity(intent);
			}
		}else if(viewId==R.id.cdj){
			if(UserManager.checkLogin(getContext(), true)){
				Intent intent=new Intent(getContext(), TurntableActivity.class);
				getContext().startActivity(intent);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.about_cc).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.check_versions_box).setOnClickListener(this);
		findViewById(R.id.clear_cache_box).setOnClickListener(this);
		findViewById(R.id.zrw).setOnClickListener(this);
		findViewById(R.id.cdj).setOnClickListener(this);
		findViewById(R.id.ggk).setOnClickListener(this);
		// Runs after the children exist, so the findViewById lookups here and in updateVersionText
		// find their views.
		updateVersionText();
		showCacheSize();
	}

}
