/*
 * Exercises the main screen's drawer. The first test covers the version label, the cache size and
 * its clearing, the update check, the about page, and a reward entry that asks for a log-in first.
 * The second test raises the seed's client_app version to 2 so an update is offered, and runs the
 * download through DownloadManager's completion broadcast. It restores the seed version in
 * finally. It also checks the download-complete receiver is registered while the download runs and
 * removed once it finishes.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.TodayTaskListActivity;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.util.ApkPathUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import apicenter.Store;

/** The drawer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void versionCacheHelpAndEntries() throws Exception {
        // A 4096-byte file under ApkPathUtil's path makes the cache non-empty before the screen
        // measures it. Clearing the cache must delete this file.
        File image = new File(ApkPathUtil.getPath(), "cached.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[4096]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView versions = (TextView) main.findViewById(R.id.versions);
        assertEquals("当前版本：1.0", versions.getText().toString());
        TextView cache = (TextView) main.findViewById(R.id.cache_size);
        // The cache label fills in later, so the test waits for any text and then checks it is not
        // the no-cache text.
        Backend.waitFor(() -> cache.getText().length() > 0);
        assertFalse(cache.getText().toString().equals("暂无缓存"));
        main.findViewById(R.id.clear_cache_box).performClick();
        Backend.waitFor(() -> cache.getText().toString().equals("暂无缓存"));
        assertFalse(image.exists());

        main.findViewById(R.id.check_versions_box).performClick();
        // With the seed at version 1, the same as the app's 1.0, the check reports that the app is
        // up to date.
        Backend.waitFor(() -> versions.getText().toString().equals("已是最新版本"));

        main.findViewById(R.id.about_cc).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals("http://api.vendor.example/help/about", about.getStringExtra("httpUrl"));
        assertEquals("关于我们", about.getStringExtra("title"));

        // the reward entries ask for a log-in first
        main.findViewById(R.id.zrw).performClick();
        // Before the log-in the entry starts LoginActivity. After Backend.login, the same tap
        // opens TodayTaskListActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Backend.login("carol", "carol123");
        main.findViewById(R.id.zrw).performClick();
        assertEquals(TodayTaskListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndOnlyThisAppsApkInstalled() throws Exception {
        Store store = Backend.start().store();
        JsonObject client = store.seed.getAsJsonObject("client_app");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        synchronized (store) {
            // The version code is a string in the seed. Raising it to 2 above the app's 1 is what
            // makes the check offer an update.
            client.addProperty("version_code", "2");
            client.addProperty("version_name", "2.0");
        }
        try {
            main.findViewById(R.id.check_versions_box).performClick();
            Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            synchronized (store) {
                client.addProperty("version_code", "1");
                client.addProperty("version_name", "1.0");
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is expected to open with the new version name 2.0 and a size that begins
        // with 4.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("最新版本：2.0\n新版本大小：4"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> true);

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = Shadow.extract(downloads);
        // Accepting the offer queues exactly one request, for the app's apk, to a file ending in
        // appStore/apkTem/app_store.apk.
        assertEquals(1, shadowDownloads.getRequestCount());
        DownloadManager.Request request = shadowDownloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        assertEquals("http://dl.vendor.example/apk/gameunion.apk", shadowRequest.getUri().toString());
        assertTrue(shadowRequest.getDestination().getPath().endsWith("/appStore/apkTem/app_store.apk"));

        // The receiver is looked up by simple class name, because its class is not referenced
        // here.
        assertTrue(updateReceiverRegistered());
        // a finished file that is not this app's own apk is not installed
        new File(shadowRequest.getDestination().getPath()).createNewFile();
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowRequest.getId()));
        Backend.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(updateReceiverRegistered());
    }

    /**
     * Scans the application's registered receivers and returns true on the first one whose class
     * is named DownloadCompleteReceiver, or false when none is.
     */
    private boolean updateReceiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver.getClass().getSimpleName().equals("DownloadCompleteReceiver")) {
                return true;
            }
        }
        return false;
    }
}
