/*
 * Reacts to DownloadManager completion broadcasts for the update APK started by AppUpdater. It
 * matches the broadcast id against the stored downloadId and queries the job. On success it
 * unregisters itself and checks that the file carries this app's package name and signature set,
 * and only then starts the package installer.
 */
package com.garnorio.gameUnion.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final AppUpdater updater;

	public void onReceive(Context context, Intent intent) {
		long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
		// Other downloads on the device also broadcast completion; their ids differ, so they are
		// ignored.
		if (downId == updater.downloadId) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(updater.downloadId);
			Cursor cursor = updater.downloadManager.query(query);
			if (cursor.moveToFirst()) {
				int status = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				// Any status other than successful leaves the receiver registered and starts no
				// install.
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					context.getApplicationContext().unregisterReceiver(
							updater.receiver);
					final String filePath = cursor
							.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					if (filePath == null
							|| !isSignedLikeThisApp(context, Uri.parse(filePath).getPath())) {
						cursor.close();
						return;
					}
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
					updater.context.startActivity(installIntent);
					}
				}
				cursor.close();
			}
	}

	DownloadCompleteReceiver(AppUpdater updater) {
		this.updater = updater;
	}

	/**
	 * Returns true only when the archive parses, declares this app's package name and has a
	 * non-empty signature set equal, as a set, to the installed app's. Order and duplicates do not
	 * matter in that comparison, and a missing installed package yields false.
	 */
	private static boolean isSignedLikeThisApp(Context context, String apkPath) {
		if (apkPath == null) {
			return false;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
