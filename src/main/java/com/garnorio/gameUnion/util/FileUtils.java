/*
 * Deletes a file, or a directory with everything beneath it.
 */
package com.garnorio.gameUnion.util;

import java.io.File;

public class FileUtils {

	/** 删除目录及其下所有文件 */
	public static void deleteDir(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children go first, because File.delete fails on a directory that is not empty.
				delete(child);
			}
		}
		file.delete();
	}
}
