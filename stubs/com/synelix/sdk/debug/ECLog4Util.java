// Stand-in for the IM SDK's ECLog4Util: logs go to android.util.Log; no log file is kept.
package com.synelix.sdk.debug;

import android.util.Log;

public class ECLog4Util {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/** 替身不写日志文件 */
	public static void setOutputPath(String path, String name, String account) {
	}
}
