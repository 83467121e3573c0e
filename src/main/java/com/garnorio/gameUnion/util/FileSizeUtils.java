/*
 * Adds up the bytes of every file under the given paths and returns the total in the display form
 * produced by AppUtils.formatSize.
 */
package com.garnorio.gameUnion.util;

import java.io.File;

/**
 * 目录占用的空间
 */
public class FileSizeUtils {

	/** 各路径下所有文件的大小之和，如"1.5M"，没有文件时为"0B" */
	public static String getFilesSize(String... paths) {
		long total = 0;
		for (String path : paths) {
			// A path that does not exist contributes 0, so the total still comes out, as "0B" if
			// nothing is found.
			total += sizeOf(new File(path));
		}
		return AppUtils.formatSize(total);
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		// listFiles returns null for plain files, for missing paths and for unreadable
		// directories; only a real file then adds its length.
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}
}
