/*
 * Drives the in-app update flow. checkUpdate asks the server for the latest client version and
 * hands the reply to UpdateCheckCallback, which calls showUpdateDialog when a newer code exists.
 * Confirming the dialog runs downloadApk through UpdateDialogClickListener; downloadApk enqueues a
 * DownloadManager job and registers DownloadCompleteReceiver. The receiver reads downloadManager,
 * downloadId, receiver and context back from this object, so showUpdateDialog and downloadApk must
 * set them before the completion broadcast arrives.
 */
package com.garnorio.gameUnion.view;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;
import java.util.Map;

/**
 * 检测应用更新。
 * 
 */
public class AppUpdater {
	DownloadManager downloadManager;
	DownloadCompleteReceiver receiver;
	Context context;
	/**
	 * Id returned by enqueue; the receiver ignores completion broadcasts that carry any other id.
	 */
	long downloadId;// 下载id

	/**
	 * 展示更新提示对话框。
	 */
	void showUpdateDialog(final Context context,
			final Map<String, String> versionInfo) {
		// Kept so the receiver can start the installer later with this same context.
		this.context = context;
		StringBuilder updateInfo = new StringBuilder();
		updateInfo.append(context.getString(R.string.UMNewVersion)).append(
				versionInfo.get("version_name"));
		updateInfo.append("\n");
		// download_size is parsed as an int, so a missing or non-numeric value throws
		// NumberFormatException before the dialog is shown.
		updateInfo.append(context.getString(R.string.UMUpdateSize)).append(
				AppUtils.formatSize(Integer.parseInt(versionInfo
						.get("download_size"))));
		updateInfo.append("\n");
		updateInfo.append(context.getString(R.string.UMUpdateContent));
		updateInfo.append("\n");
		updateInfo.append(versionInfo.get("whatsnew"));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(updateInfo.toString());
		builder.setTitle(context.getString(R.string.UMUpdateTitle));
		builder.setPositiveButton(context.getString(R.string.UMUpdateNow),
				new UpdateDialogClickListener(this, versionInfo, context));
		builder.setNegativeButton(R.string.UMNotNow, null);
		builder.show();
	}

	/**
	 * Downloads into Documents/appStore/apkTem/app_store.apk under public external storage. The directory is
	 * created if missing and an earlier copy is deleted first.
	 */
	void downloadApk(Map<String, String> versionInfo, final Context context) {
		try{
			downloadManager = (DownloadManager) context.getApplicationContext()
					.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(versionInfo.get("download")));
			// DownloadManager只接受标准公共目录（Android 10起）：放在Documents下，
			// 不放Download，免得DownLoadReceiver不验签名就安装
			File apkFileDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/appStore/apkTem");
			if (!apkFileDir.exists()) {
				apkFileDir.mkdirs();
			}
			File destFile = new File(apkFileDir, "app_store.apk");
			if (destFile.exists()) {
				destFile.delete();
			}
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS,
					"appStore/apkTem/app_store.apk");
			request.setTitle(context.getString(R.string.app_name));
			request.setDescription(versionInfo.get("summary"));
			downloadId = downloadManager.enqueue(request);
			// Registered on the application context so it is not tied to the calling screen; the
			// receiver unregisters itself after a successful download.
			receiver = new DownloadCompleteReceiver(this);
			context.getApplicationContext().registerReceiver(
					receiver,
					new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}catch(Exception e){
			// If any step of setting up the download fails, the download URL is handed to
			// AppUtils.openUri instead.
			AppUtils.openUri(UnionApplication.getInstance().getApplicationContext(),versionInfo.get("download")); 
		}
	}

	/**
	 * 检查版本更新
	 * 
	 */
	public void checkUpdate(Context context, boolean showWhenLatest,
			TextView versionCheckText) {
		GuildRequest request = new GuildRequest();
		// The request names the server method and carries this app's package name.
		request.getOrCreateParams("common.getLatestClientApp").put("package_name",
				AppUtils.getPackageName(context));

		ParamsRequest paramsRequest = GuildActions.createRequest(context,
				new UpdateResultTypeToken(this).getType(), showWhenLatest, null,
				new String[]{"common.getLatestClientApp"});
		UpdateCheckCallback callback = new UpdateCheckCallback(this, context,
				showWhenLatest, versionCheckText);
		paramsRequest.setListener(callback);
		paramsRequest.setParams(request);
		// Loading page 1 sends the request; the reply arrives in UpdateCheckCallback.onResult.
		paramsRequest.loadPage(1);

	}
}
