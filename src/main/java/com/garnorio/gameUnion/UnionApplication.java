/*
 * Application subclass that stores itself as a static instance in onCreate, then starts the
 * framework and messaging modules. exitApp releases the framework and kills the process one second
 * later.
 */
package com.garnorio.gameUnion;

import android.app.Application;
import android.os.Handler;

import com.easyframework.config.FrameworkConfig;
import com.easyframework.core.FrameworkManager;
import com.garnorio.gameUnion.message.ImHelper;

/**
 * base application
 */
public class UnionApplication extends Application {

	private static UnionApplication instance;

	public static UnionApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化各种sdks
	 */
	private void initSdks() {
		FrameworkConfig.init();
		FrameworkManager.getInstance().init(getApplicationContext());
		initMessages();
	}

	/**
	 * 初始化消息模块
	 */
	public void initMessages() {
		ImHelper.getInstance().init(getApplicationContext());
	}

	/**
	 * 退出app
	 */
	public void exitApp() {
		FrameworkManager.getInstance().release();
		// 延时结束进程
		new Handler().postDelayed(new ProcessKiller(this), 1000);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initSdks so code run during startup can already reach getInstance; before
		// onCreate, getInstance returns null.
		instance = this;
		initSdks();
	}

}
