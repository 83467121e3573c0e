/*
 * Keeps at most one PollingThread per running period, guarded by the running flag that onDestroy
 * clears. The flag is volatile, so a change made on one thread is seen by the others.
 */
package com.garnorio.gameUnion.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 定时查询"回复我的"计数（MainActivity 在有用户时启动、退出时停止）
 */
public class CounterService extends Service {

	volatile boolean running;
	/** 轮询间隔（分钟），由计数的应答设置 */
	int interval = 5;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// MainActivity 每次 onResume 都会启动服务，只开一个轮询线程
		if (!running) {
			running = true;
			new PollingThread(this).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}
}
