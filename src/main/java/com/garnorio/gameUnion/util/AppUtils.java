/*
 * Small helpers over Android APIs: dp-to-pixel conversion, date and size formatting, reading the
 * app's own package data, starting other apps or URIs, and a hashed file name for a URL.
 */
package com.garnorio.gameUnion.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;

import com.easyframework.util.Md5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class AppUtils {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 一个给定高度的空白view，用作列表的头或尾 */
	public static View createBlankView(Context context, int dp) {
		View view = new View(context);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dip2px(context, dp)));
		return view;
	}

	public static String formatDate(long millis, String pattern) {
		// A new SimpleDateFormat is built on each call because instances are not thread-safe and
		// so cannot be shared as a static field.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/** 字节数显示为B、K、M、G */
	public static String formatSize(long bytes) {
		// Negative counts also take this branch, so -5 gives "-5B".
		if (bytes < 1024) {
			return bytes + "B";
		}
		String[] units = {"K", "M", "G"};
		double size = bytes;
		int unit = -1;
		// Each pass divides by 1024 and moves up one unit, stopping at G. For example, 1536 bytes
		// becomes 1.5 with unit 0, giving "1.5K". Two terabytes stay in G and show as "2048.0G".
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f%s", size, units[unit]);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always be found, so a lookup failure is rethrown
			// unchecked instead of being passed to callers.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 用系统应用打开地址 */
	public static void openUri(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// NEW_TASK lets a non-Activity context, such as the application, start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 启动已安装的应用 */
	public static void launchApp(Context context, String packageName) {
		// The result is null when the package is not installed or has no launcher activity, and
		// the call then does nothing.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 由地址得到可作文件名的字符串 */
	public static String toFileName(String url) {
		// The same URL always hashes to the same name, so the cached file is found again on later
		// calls.
		return Md5Utils.md5(url);
	}
}
