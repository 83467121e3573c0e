/*
 * Turns a Uri from a picker into a filesystem path.
 */
package com.garnorio.gameUnion.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由图库或文件返回的Uri得到文件路径
 */
public class UriPathUtils {

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			// A file Uri already holds the path, so no content query is needed.
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		// Any other scheme is looked up through the content resolver's DATA column. The result is
		// null when there is no cursor or no row.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The cursor is closed in finally, so it is released even when reading it throws.
			cursor.close();
		}
	}
}
