/*
 * Checks the user-centre tab of MainActivity under Robolectric against the backend that Backend
 * starts. openTab builds MainActivity, switches to the fifth bottom tab and lets the main looper
 * run 200 ms of queued work. One test signs in a fresh account and checks its counts, the friend
 * row and the cover flow. In that flow the picker, crop and camera screens never run: their
 * intents are read from the shadow and their results are handed back by hand. The other test stays
 * signed out and checks the guest prompt.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apicenter.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    private MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isInitiateActivity", true)).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab_bar)).getChildAt(4).performClick();
        // The main looper is advanced by hand here. Idling 200 ms of its clock lets the tab switch
        // and any work it posted run before a view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserOpensRowsAndUploadsCover() throws Exception {
        Store.User u;
        synchronized (store) {
            // carol must already exist in the store. Her id is the only friend added, so the
            // friend count below starts with 1.
            u = store.addUser("uc_" + System.nanoTime(), "pw1234", "中心");
            u.friends.add(store.user("carol").id);
        }
        Backend.login(u.username, "pw1234");
        synchronized (store) {
            u.coin = 77; // 登录后才改：要由 guild.guildUserIndex 取回
        }
        MainActivity main = openTab();
        // The wait is on the view itself: the coin count reads 77 only after the app has fetched
        // the user again since the change.
        Backend.waitFor(() -> text(main, R.id.gb_count).equals("77"));
        // The name view shows the nickname followed by one space.
        assertEquals("中心 ", text(main, R.id.user_name));
        // startsWith leaves room for any text the view puts after the count.
        assertTrue(text(main, R.id.friend_num).startsWith("1"));

        main.findViewById(R.id.layout_friend).performClick();
        assertEquals(MyFriendActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 封面：相册选图，剪裁，上传
        main.findViewById(R.id.user_bg).performClick();
        // The cover dialog's options are children of R.id.content, told apart by tag. Choosing a
        // is followed by a content-picking intent, and choosing b (below) by the camera one.
        LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        items.findViewWithTag("a").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked image has to exist as a real file: a 60x40 JPEG is written to the cache dir
        // and handed back as a file Uri in the result's data.
        File picture = new File(main.getCacheDir(), "picked.jpg");
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Once the pick result is handed back, the activity asks for a crop next.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop answer carries the cropped 300x211 bitmap itself in the data extra, not a Uri.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra("data", Bitmap.createBitmap(300, 211, Bitmap.Config.ARGB_8888)));
        // Done once the upload has pointed the account's cover at a stored file under Store.FILES.
        // The field is read under the store's monitor.
        Backend.waitFor(() -> {
            synchronized (store) {
                return u.cover.startsWith(Store.FILES);
            }
        });

        // 封面：拍照时取消，不剪裁
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted external storage and ProfileTest.MediaScanner registered under
        // MediaStore.AUTHORITY are in place before the camera option is tried.
        Robolectric.setupContentProvider(ProfileTest.MediaScanner.class, MediaStore.AUTHORITY);
        // Clears the intents left by earlier steps, so the next one taken is the camera's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.user_bg).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.content)).findViewWithTag("b").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled camera result must start nothing further, in particular no crop.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void guestSeesLoginButton() {
        // setUp signs no one in, so this tab is shown to a guest.
        MainActivity main = openTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_nologin).getVisibility());
        // As a guest, tapping the guild row leads to LoginActivity instead.
        main.findViewById(R.id.layout_guild).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
