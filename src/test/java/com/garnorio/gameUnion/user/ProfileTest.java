/*
 * A Robolectric test of the personal info screen. It edits the nickname, sex, birthday, played
 * games and avatar, and after each step waits until the change is stored in the backend's user
 * record. The games step goes through GuildSelectGameListActivity and feeds its result back by
 * hand. The avatar step fakes the camera and crop results and needs mounted external storage plus
 * the MediaScanner provider registered under the MediaStore authority. waitStore and row are the
 * polling and lookup helpers.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildSelectGameListActivity;
import com.garnorio.gameUnion.guild.view.AppGridChoosableView;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.user.app.PersonInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apicenter.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    /**
     * Polls while holding the store's monitor until expected.equals(value.get()). expected must be
     * non-null; a boxed true works for the games check.
     */
    private void waitStore(Supplier<Object> value, Object expected) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return expected.equals(value.get());
            }
        });
    }

    @Test
    public void editsFieldsGamesAndAvatar() throws Exception {
        Store.User u;
        synchronized (store) {
            // A new user starts with this nickname, and the screen must show it before editing
            // begins.
            u = store.addUser("pi_" + System.nanoTime(), "pw1234", "旧名");
        }
        Backend.login(u.username, "pw1234");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class)).setup().get();
        TextView nick = person.findViewById(R.id.user_nick_name);
        Backend.waitFor(() -> nick.getText().toString().equals("旧名"));

        // 昵称
        person.findViewById(R.id.layout_nickname).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.edit).setText("新名");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitStore(() -> u.nickName, "新名");
        Backend.waitFor(() -> nick.getText().toString().equals("新名"));

        // 性别：新用户是男，先再选男（不变），后选女
        person.findViewById(R.id.layout_sex).performClick();
        // Picks item 0 again, which leaves sex unchanged; only the later choice of item 1 is
        // checked, as "female".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        person.findViewById(R.id.layout_sex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitStore(() -> u.sex, "female");

        // 生日
        person.findViewById(R.id.layout_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March, and the stored birthday is
        // "1990-03-07".
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitStore(() -> u.birthday, "1990-03-07");

        // 我在玩：选游戏页选第一个游戏
        person.findViewById(R.id.user_choose_game).performClick();
        ShadowActivity.IntentForResult select = shadowOf(person).getNextStartedActivityForResult();
        GuildSelectGameListActivity games = Robolectric.buildActivity(
                GuildSelectGameListActivity.class, select.intent).setup().get();
        ViewGroup list = ((CarryLoadingListView) games.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> row(list) != null);
        // Selects the first cell of the first game row. The chosen game id is then read from the
        // screen's result rather than assumed.
        row(list).getChildAt(0).performClick();
        games.findViewById(R.id.selectResultView_confirm).performClick();
        Intent chosen = shadowOf(games).getResultIntent();
        int gameId = ((ArrayList<AppInfo>) chosen.getSerializableExtra("selectGame")).get(0).id;
        // Hands the select screen's result back to the profile screen, as the system would.
        shadowOf(person).receiveResult(select.intent, Activity.RESULT_OK, chosen);
        waitStore(() -> u.likeGames.contains(gameId), true);

        // 头像：拍照，剪裁，上传
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        person.findViewById(R.id.layout_face).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.content))
                .findViewWithTag("b").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(person).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(person).getNextStartedActivityForResult()); // 没拍照：不剪裁
        // Writes a real 80x80 JPEG as faceImage.jpg in external storage, so the successful camera
        // result has a file to crop.
        Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        // The crop request asks for a 120-pixel-wide output, so the returned bitmap below is also
        // 120x120.
        assertEquals(120, crop.intent.getIntExtra("outputX", 0));
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        Backend.waitFor(() -> {
            synchronized (store) {
                // After upload, the user's icon points under the store's file path.
                return u.icon.startsWith(Store.FILES);
            }
        });
    }

    /** 系统媒体库的替身：拍照意图的 file 输出地址先交给它扫描 */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every call with an empty Bundle, so callers of call() always get a non-null
         * result.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the first direct child that is a game row, or null while the list has none yet; the
     * test polls on this.
     */
    private static AppGridChoosableView row(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof AppGridChoosableView) {
                return (AppGridChoosableView) child;
            }
        }
        return null;
    }
}
