// Stand-in for the IM SDK's ECHandlerHelper: one Handler on the main thread.
package com.synelix.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

public class ECHandlerHelper {
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public static void postRunnOnUI(Runnable runnable) {
		HANDLER.post(runnable);
	}

	public static void postDelayedRunnOnUI(Runnable runnable, long delayMillis) {
		HANDLER.postDelayed(runnable, delayMillis);
	}

	public static void removeCallbacksRunnOnUI(Runnable runnable) {
		HANDLER.removeCallbacks(runnable);
	}
}
