/*
 * Starts installation of a finished download: on a download broadcast, it asks the system
 * DownloadManager for the download whose id came in the intent. If that download succeeded and its
 * local URI lies under the app's APK download directory, it opens the package installer through
 * the application context.
 */
package com.garnorio.gameUnion.guild;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.util.ApkPathUtil;

public class DownLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is used when the intent carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);//筛选下载任务，传入任务ID，可变参数

        DownloadManager dm = (DownloadManager) UnionApplication.getInstance().getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        Cursor c = dm.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // The URI is matched by substring against ApkPathUtil.getDownloadDir(true), so
                // other successful downloads are left alone.
                String download_apk_path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                //如果下载的是apk文件。则跳转安装
                if (download_apk_path.indexOf(ApkPathUtil.getDownloadDir(true)) != -1) {

                    Intent in = new Intent(Intent.ACTION_VIEW);
                    // The application context is not an Activity, and Android requires this flag
                    // to start an activity from it.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.setDataAndType(Uri.parse(download_apk_path), "application/vnd.android.package-archive");
                    UnionApplication.getInstance().getApplicationContext().startActivity(in);
                }
            }
        }
        // The cursor is closed on every path once the query has run.
        c.close();
    }

}
