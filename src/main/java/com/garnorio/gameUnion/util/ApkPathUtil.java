/*
 * Builds the two storage locations the app uses: an "images" folder inside the app's cache
 * directory, and the shared Downloads folder, given either as its type name or as a full path.
 */
package com.garnorio.gameUnion.util;

import android.os.Environment;

import com.garnorio.gameUnion.UnionApplication;

import java.io.File;

/**
 * 图片缓存和安装包下载的位置
 */
public class ApkPathUtil {

	/** 图片缓存目录，清除缓存时删除 */
	public static String getPath() {
		return new File(UnionApplication.getInstance().getCacheDir(), "images").getPath();
	}

	/**
	 * 下载安装包的目录
	 * @param publicDir true时为DownloadManager的公共目录类型，否则为完整路径
	 */
	public static String getDownloadDir(boolean publicDir) {
		// The type constant is only a folder name, not a path, so a caller that needs a real
		// location on external storage must pass false.
		return publicDir ? Environment.DIRECTORY_DOWNLOADS
				: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	}
}
