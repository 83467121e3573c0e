package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildSettingTest {
    private Store store;
    private Store.Guild guild;
    private GuildIndexActivity index;
    private IntentForResult toSettings;

    /** A fresh president's guild page, logged in, and its settings screen opened from the icon. */
    @Before
    public void setUp() {
        store = Backend.start().store();
        String name = "set" + System.nanoTime();
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
        }
        Backend.login(name, "pw");
        Intent intent = new Intent().putExtra("guildId", "" + guild.id);
        index = Robolectric.buildActivity(GuildIndexActivity.class, intent).setup().get();
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.guild_icon).performClick();
        toSettings = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(123, toSettings.requestCode);
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private GuildSettingActivity settings() {
        GuildSettingActivity s = Robolectric.buildActivity(GuildSettingActivity.class, toSettings.intent).setup().get();
        stored(() -> guild.name.equals(((TextView) s.findViewById(R.id.guild_name)).getText().toString()));
        return s;
    }

    @Test
    public void editsNameAuditsAndGames() {
        GuildSettingActivity s = settings();
        s.findViewById(R.id.guild_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText(guild.name + "新");
        edit.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> !edit.isShowing());
        stored(() -> guild.name.endsWith("新")
                && guild.name.equals(((TextView) s.findViewById(R.id.guild_name)).getText().toString()));

        s.findViewById(R.id.exit_guild_check_toggle).performClick();
        assertTrue(((ToggleButton) s.findViewById(R.id.exit_guild_check_toggle_txt)).isChecked());
        stored(() -> "on".equals(guild.setting.get("exit_audit_flag")));

        s.findViewById(R.id.guild_choose_game).performClick();
        IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        ArrayList<AppInfo> games = new ArrayList<>();
        games.add(new AppInfo());
        games.get(0).id = 3;
        shadowOf(s).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putExtra("selectGame", games));
        stored(() -> List.of(3).equals(guild.games));
    }

    /** The device's media store: the gallery's pick resolves to its file; the camera's output file is scanned. */
    public static class Media extends ContentProvider {
        static File picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{picked.getPath()});
            return c;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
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

    @Test
    public void uploadsIconFromGalleryAndCoverFromCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.picked = File.createTempFile("picked", ".jpg");
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

        String icon = guild.icon, cover = guild.cover;
        GuildSettingActivity s = settings();
        s.findViewById(R.id.game_des).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(1).performClick();
        IntentForResult gallery = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(s).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(Media.picked), crop.intent.getData());
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        shadowOf(s).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        stored(() -> !icon.equals(guild.icon));
        s.onBackPressed();
        assertNotNull(shadowOf(s).getResultIntent().getParcelableExtra("image"));
        shadowOf(index).callOnActivityResult(123, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());

        index.findViewById(R.id.guild_cover).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(3).performClick();
        IntentForResult camera = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(index).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        crop = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        shadowOf(index).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        stored(() -> !cover.equals(guild.cover));
    }
}
