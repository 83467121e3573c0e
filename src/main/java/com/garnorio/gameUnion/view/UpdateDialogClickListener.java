/*
 * Positive-button handler for the update dialog that starts the APK download with the version map
 * and context captured when the dialog was built.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;

class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;
	final Map versionInfo;
	final Context context;

	public void onClick(DialogInterface dialogInterface, int which) {
		updater.downloadApk(versionInfo, context);
	}

	UpdateDialogClickListener(AppUpdater updater, Map versionInfo, Context context) {
		this.updater = updater;
		this.versionInfo = versionInfo;
		this.context = context;
	}
}
