/*
 * Drives the guild president's settings screen and the screens it opens, under Robolectric against
 * an in-process backend whose Store the tests read and change directly. setUp makes a uniquely
 * named president and guild, logs in, opens the guild page, waits for its icon, then opens
 * settings from that icon and waits for the profile to load, so every test starts with both
 * activities live. Results arrive asynchronously, so Store checks go through stored, which polls
 * under the store's lock, and screen checks poll with Backend.waitFor. Started activities are
 * taken from the shadows and built by hand, and results are fed back with callOnActivityResult, so
 * the order of these calls matters.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GiftBagWaitAuditListActivity;
import com.garnorio.gameUnion.guild.app.GiftBagWaitAuditUserListActivity;
import com.garnorio.gameUnion.guild.app.GuildDataActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.app.PresidentApplyForGiftActivity;
import com.garnorio.gameUnion.guild.app.PresidentSponsorRecruitActivity;
import com.garnorio.gameUnion.guild.dialog.DismissDialog;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apicenter.Store;

/** The president's settings and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class GuildSettingTest {
    /**
     * Backend data shared with the server side; every read or write here holds its monitor, the
     * same lock stored takes.
     */
    private Store store;
    private Store.Guild guild;
    private GuildIndexActivity index;
    /**
     * The request the guild page made when opening settings; its requestCode is reused to hand
     * settings' result back to index by hand.
     */
    private IntentForResult toSettings;
    private GuildSettingActivity settings;

    /** A fresh president's guild playing game 2: its page, and the settings opened from its icon. */
    @Before
    public void setUp() {
        store = Backend.start().store();
        // The nanoTime suffix gives each run a new user and guild name, so tests sharing one
        // backend store do not collide.
        String name = "set" + System.nanoTime();
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            guild.games.add(2);
        }
        Backend.login(name, "pw");
        // The guild id travels as a string extra, hence the concatenation with an empty string.
        index = Robolectric.buildActivity(GuildIndexActivity.class, new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        // the icon's picture loaded, so that it can't replace the one settings sends back
        Backend.waitFor(() -> ((ImageView) index.findViewById(R.id.guild_icon)).getDrawable().getConstantState()
                != index.getDrawable(R.drawable.ic_defualt_guild).getConstantState());
        index.findViewById(R.id.guild_icon).performClick();
        // Taking the for-result record keeps the request code that later deliveries to index must
        // match.
        toSettings = shadowOf(index).getNextStartedActivityForResult();
        settings = Robolectric.buildActivity(GuildSettingActivity.class, toSettings.intent).setup().get();
        // A non-empty guild id marks the profile as loaded; tapsBeforeTheProfileDoNothing shows
        // that taps made before this change nothing.
        Backend.waitFor(() -> ((TextView) settings.findViewById(R.id.guild_id)).length() > 0);
    }

    /**
     * Polls the condition until it holds, evaluating it each time inside the store's lock so it
     * sees a consistent state while the backend writes.
     */
    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    /**
     * Clicks a settings button and builds the activity it started; getNextStartedActivity consumes
     * the oldest recorded start, so a screen must be opened right after its click.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        settings.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Waits until the data rows (count minus footers) equal rows and more than rows children are
     * laid out, so rows can be clicked; with rows 0 it waits for an emptied list.
     */
    private static ListView list(Activity a, int rows) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == rows && lv.getChildCount() > rows);
        return lv;
    }

    /** Taps item i of a list dialog (items follow their divider lines). */
    private static void pick(Dialog d, int i) {
        ((ViewGroup) d.findViewById(R.id.content)).getChildAt(2 * i + 1).performClick();
    }

    /**
     * Taps the item tagged with its index in the newest popup, e.g. menu(1) taps the view tagged
     * "1".
     */
    private static void menu(int i) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("" + i).performClick();
    }

    /**
     * Renaming, the exit-audit toggle and the game choice each persist to the store.
     */
    @Test
    public void editsNameAuditsAndGames() {
        settings.findViewById(R.id.guild_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText("新名" + guild.id);
        edit.findViewById(R.id.confirm).performClick();
        // The dialog must also be closed, so the check covers both the save and the dismissal
        // after confirm.
        stored(() -> guild.name.equals("新名" + guild.id) && !edit.isShowing());
        assertEquals(guild.name, ((TextView) settings.findViewById(R.id.guild_name)).getText().toString());

        settings.findViewById(R.id.exit_guild_check_toggle).performClick();
        // The click goes to one view but the checked state is read from the ToggleButton with the
        // _txt id, and it is already on before the store catches up.
        assertTrue(((ToggleButton) settings.findViewById(R.id.exit_guild_check_toggle_txt)).isChecked());
        stored(() -> "on".equals(guild.setting.get("exit_audit_flag")));

        settings.findViewById(R.id.guild_choose_game).performClick();
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        ArrayList<AppInfo> games = new ArrayList<>(List.of(new AppInfo()));
        games.get(0).id = 3;
        // The game picker is skipped: its result is delivered directly with one AppInfo of id 3
        // under the selectGame extra.
        shadowOf(settings).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putExtra("selectGame", games));
        // setUp put game 2 in the list; expecting exactly [3] shows that the choice replaces the
        // list rather than appending.
        stored(() -> List.of(3).equals(guild.games));
    }

    /** The device's media store: a gallery pick resolves to its file; the camera's output file is scanned. */
    public static class Media extends ContentProvider {
        /**
         * Static, since Robolectric creates the provider itself; the test sets it before the
         * gallery result is delivered.
         */
        static File picked;

        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The row has one value, so this assumes the caller projects exactly one column;
            // MatrixCursor rejects a row whose length differs from the column count.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{picked.getPath()});
            return c;
        }
    }

    /**
     * The icon goes through gallery, provider lookup and a square crop in settings; the cover goes
     * through camera and a 3-wide crop on the guild page.
     */
    @Test
    public void uploadsIconFromGalleryAndCoverFromCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.picked = File.createTempFile("picked", ".jpg");
        // The same 300 by 300 bitmap is returned from both crops, so later checks can compare by
        // identity.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The old paths are kept so the checks can tell that an upload replaced them.
        String icon = guild.icon, cover = guild.cover;

        settings.findViewById(R.id.game_des).performClick();
        // Item 0 of the chooser is the gallery, as the GET_CONTENT action asserted below shows.
        pick(ShadowDialog.getLatestDialog(), 0);
        IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(settings).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        // The crop gets the file uri of the path Media returned, proving the content uri was
        // resolved through the provider.
        assertEquals(Uri.fromFile(Media.picked), crop.intent.getData());
        // Aspect 1 with 300 output pixels means a square 300 by 300 icon crop.
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(300, crop.intent.getIntExtra("outputY", 0));
        // The cropped image comes back as a bitmap in the data extra, not as a file.
        shadowOf(settings).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        stored(() -> !icon.equals(guild.icon) && guild.icon.endsWith(".jpg"));
        ImageView settingsIcon = (ImageView) settings.findViewById(R.id.user_icon);
        // Identity with cropped shows the view displays the returned bitmap itself rather than a
        // reloaded copy.
        Backend.waitFor(() -> settingsIcon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) settingsIcon.getDrawable()).getBitmap() == cropped);
        settings.onBackPressed();
        // Settings' back result is forwarded by hand with the original request code, which is how
        // index learns the new icon.
        shadowOf(index).callOnActivityResult(toSettings.requestCode, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        // This holds only because setUp waited for index's own icon load, which could otherwise
        // overwrite the returned bitmap.
        assertEquals(cropped, ((BitmapDrawable) ((ImageView) index.findViewById(R.id.guild_icon)).getDrawable()).getBitmap());

        index.findViewById(R.id.guild_cover).performClick();
        // Item 1 of the same style of chooser is the camera.
        pick(ShadowDialog.getLatestDialog(), 1);
        IntentForResult camera = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture result has no intent, so the crop that follows must come from the activity's
        // own output file.
        shadowOf(index).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        crop = shadowOf(index).getNextStartedActivityForResult();
        // Cover crops are 3 wide against the icon's 1, unlike the square icon.
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        shadowOf(index).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        stored(() -> !cover.equals(guild.cover) && guild.cover.endsWith(".jpg"));
    }

    /** Taps before a profile has come (here none is asked for) change and open nothing. */
    @Test
    public void tapsBeforeTheProfileDoNothing() {
        // An empty intent carries no guild id, so no profile is ever requested.
        GuildSettingActivity early = Robolectric.buildActivity(GuildSettingActivity.class, new Intent()).setup().get();
        // Clearing starts recorded during setup makes the null check below prove that the taps
        // themselves started nothing.
        shadowOf(early).clearNextStartedActivities();
        early.findViewById(R.id.gift_get_toggle).performClick();
        early.findViewById(R.id.applyforGift).performClick();
        assertFalse(((ToggleButton) early.findViewById(R.id.gift_get_toggle)).isChecked());
        assertNull(shadowOf(early).getNextStartedActivity());
    }

    /** Dismissal: a refusal shows its message and keeps the pages; success closes settings and guild page. */
    @Test
    public void dismissesTheGuild() {
        int president;
        synchronized (store) {
            president = guild.presidentId;
            guild.presidentId = 0;
        }
        settings.findViewById(R.id.add_guild_btn).performClick();
        Dialog dismiss = ShadowDialog.getLatestDialog();
        assertTrue(dismiss instanceof DismissDialog);
        dismiss.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> "只有会长可以操作".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal settings must keep running, so the same dialog can be confirmed again.
        assertFalse(settings.isFinishing());

        synchronized (store) {
            guild.presidentId = president;
        }
        // The dialog from the first attempt is reused, showing it stays usable after a refused
        // confirm.
        dismiss.findViewById(R.id.confirm).performClick();
        Backend.waitFor(settings::isFinishing);
        stored(() -> guild.dismissRequested);
        // Settings' finishing result, forwarded to index, is what closes the guild page too.
        shadowOf(index).callOnActivityResult(toSettings.requestCode, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        assertTrue(index.isFinishing());
    }

    @Test
    public void appliesForGiftBags() {
        // Bag 3's remaining count is read first so the check can expect exactly two fewer after
        // the application.
        int left;
        synchronized (store) {
            left = store.giftbags.get(3).get("remaining_count").getAsInt();
        }
        PresidentApplyForGiftActivity apply = open(R.id.applyforGift, PresidentApplyForGiftActivity.class);
        // The choose-game label only opens its dialog once the games have loaded, so the click is
        // retried until a dialog shows.
        Backend.waitFor(() -> { // the label opens the games once they have come
            apply.findViewById(R.id.choose_game).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick(ShadowDialog.getLatestDialog(), 0);
        // The first pick selects the game; the second picks the first gift from the dialog that
        // opens next.
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals("龙城见面礼", ((TextView) apply.findViewById(R.id.choose_gift)).getText().toString());
        ((EditText) apply.findViewById(R.id.gift_count)).setText("2");
        apply.findViewById(R.id.create_btn).performClick();
        // Create asks for confirmation in a dialog; nothing is stored until it is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Success needs both a guild gift for this guild holding two codes and a matching drop in
        // the bag's stock.
        stored(() -> store.guildGifts.values().stream().anyMatch(g -> g.guildId == guild.id && g.codes.size() == 2)
                && store.giftbags.get(3).get("remaining_count").getAsInt() == left - 2);
        Backend.waitFor(apply::isFinishing);
    }

    @Test
    public void auditsMembersGiftApplications() {
        Store.Apply[] applies = new Store.Apply[3];
        synchronized (store) {
            Store.GuildGift gg = new Store.GuildGift();
            // The id grows with the map's size, so each run's gift gets a new key in the shared
            // store.
            gg.id = 600000 + store.guildGifts.size();
            gg.guildId = guild.id;
            gg.bag = store.giftbags.get(3);
            gg.codes.add("CODE" + gg.id);
            store.guildGifts.put(gg.id, gg);
            // Each member is added to the guild's members and joined maps, then given a gift
            // application targeting gg.
            for (int i = 0; i < 3; i++) {
                Store.User u = store.addUser(guild.name + i, "pw", "会员" + i);
                guild.members.put(u.id, "member");
                guild.joined.put(u.id, 0L);
                applies[i] = new Store.Apply();
                applies[i].id = 500000 + store.applies.size();
                applies[i].kind = "gift";
                applies[i].userId = u.id;
                applies[i].targetId = gg.id;
                store.applies.put(applies[i].id, applies[i]);
            }
        }
        GiftBagWaitAuditListActivity bags = open(R.id.waitAuditList, GiftBagWaitAuditListActivity.class);
        list(bags, 1).getChildAt(0).performClick();
        GiftBagWaitAuditUserListActivity users = Robolectric.buildActivity(GiftBagWaitAuditUserListActivity.class,
                shadowOf(bags).getNextStartedActivity()).setup().get();
        // The list must show all three applicants before any row is tapped.
        ListView lv = list(users, 3);

        lv.getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> applies[0].status.equals("agreed"));
        // The list has shrunk to two, so the first row is now the second applicant's.
        list(users, 2).getChildAt(0).findViewById(R.id.menu_btn).performClick();
        menu(0);
        Dialog reject = ShadowDialog.getLatestDialog();
        // Confirming with no reason picked does nothing, so the reason must be picked first.
        reject.findViewById(R.id.confirm).performClick(); // no reason chosen yet: nothing happens
        pick(reject, 0);
        reject.findViewById(R.id.confirm).performClick();
        // Reason item 0 is stored as the rejection reason text.
        stored(() -> applies[1].status.equals("rejected") && "礼包数量不足".equals(applies[1].reason));
        list(users, 1).getChildAt(0).findViewById(R.id.menu_btn).performClick();
        // Menu item 1 ignores the application, unlike item 0, which opened the reject dialog.
        menu(1);
        stored(() -> applies[2].status.equals("ignored"));
        // All three handled, the list waits until it has no data rows left.
        list(users, 0);
    }

    @Test
    public void postsRecruitmentAndShowsGuildData() {
        PresidentSponsorRecruitActivity recruit = open(R.id.sponsorRecruit, PresidentSponsorRecruitActivity.class);
        ((EditText) recruit.findViewById(R.id.content)).setText("招募" + guild.id);
        recruit.findViewById(R.id.create_btn).performClick();
        // Recruit rows are string maps, so the guild id is compared as text.
        stored(() -> store.recruits.stream().anyMatch(r -> r.get("recruit_description").equals("招募" + guild.id)
                && r.get("guild_id").equals("" + guild.id)));
        Backend.waitFor(recruit::isFinishing);

        GuildDataActivity data = open(R.id.guild_data, GuildDataActivity.class);
        Backend.waitFor(() -> ((TextView) data.findViewById(R.id.txt1)).getText().toString().equals("Lv.1"));
        // The count is 1 because the president is the guild's only member.
        assertEquals(data.getString(R.string.people_count, "1"), ((TextView) data.findViewById(R.id.txt5)).getText().toString());
    }
}
