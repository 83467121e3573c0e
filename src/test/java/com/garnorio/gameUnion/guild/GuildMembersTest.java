/*
 * Tests the member list that a guild president opens from the guild page, and the join and exit
 * applications. setUp builds a fresh guild with its signed-in president, two plain members, one
 * member applying to leave and one outside user applying to join, and opens the list from the page
 * menu. Tests long-press rows to give a title and to remove a member, reach invite and search
 * through the list menu, and accept each kind of application on its own screen. The tall screen
 * qualifier keeps every row laid out, which `row` and `list` rely on because they search the
 * list's children.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildExitApplyListActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.GuildNewMemberListActivity;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apicenter.Store;

/** The member list a president opens from the guild page, and the applications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // every row on screen
public class GuildMembersTest {
    private Store store;
    private Store.Guild guild;
    /**
     * titled and removed are plain members, leaving has applied to leave, and joining has applied
     * to join.
     */
    private Store.User titled, removed, joining, leaving;
    private GuildMemberListActivity members;
    private ListView lv;

    @Before
    public void setUp() {
        store = Backend.start().store();
        String name = "mem" + System.nanoTime();
        synchronized (store) {
            // The guild's president is a new user whose name is also the guild's name, so setUp
            // can sign in as them.
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            titled = member("阿甲" + name);
            removed = member("阿乙" + name);
            // apply returns its user, so it can wrap member or addUser in one expression.
            leaving = apply("exit", member("阿丙" + name));
            joining = apply("join", store.addUser(name + "j", "pw", "新人" + name));
        }
        Backend.login(name, "pw");
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        // The icon gets its click listener once the page has bound the guild, after which the menu
        // can be opened.
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.right_menu_btn).performClick();
        // The item tagged "0" opens the member list.
        menu(0);
        members = Robolectric.buildActivity(GuildMemberListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // Four rows: the president, the two plain members and the leaving member; the joining user
        // is not yet a member.
        lv = list(members, 4);
        Backend.waitFor(() -> "1".equals(((TextView) members.findViewById(R.id.new_friend_count)).getText().toString())
                && "1".equals(((TextView) members.findViewById(R.id.exit_apply_count)).getText().toString()));
    }

    /**
     * Called inside setUp's lock on the store; it writes to the guild but takes no lock itself.
     */
    private Store.User member(String nick) {
        Store.User u = store.addUser(nick, "pw", nick);
        guild.members.put(u.id, "member");
        guild.joined.put(u.id, 0L);
        return u;
    }

    private Store.User apply(String kind, Store.User u) {
        Store.Apply a = new Store.Apply();
        // Ids start at 500000 and grow with the map: an empty map gives 500000, and then one entry
        // gives 500001.
        a.id = 500000 + store.applies.size();
        a.kind = kind;
        a.userId = u.id;
        a.targetId = guild.id;
        store.applies.put(a.id, a);
        return u;
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private static void menu(int i) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("" + i).performClick();
    }

    private static ListView list(Activity a, int rows) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        // For rows = 4, the adapter must hold exactly 4 data rows and at least 5 children must be
        // laid out, so every row is on screen.
        Backend.waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows
                && lv.getChildCount() > rows);
        return lv;
    }

    private View row(String nick) {
        // Only laid-out children are searched; a missing nickname ends the test with an
        // AssertionError.
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView name = lv.getChildAt(i).findViewById(R.id.user_name);
            if (name != null && nick.equals(name.getText().toString())) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + nick);
    }

    /**
     * A press held past the long-press timeout, then released, as a finger does; pressed again
     * while a relayout (an avatar arriving) cancels it, until the menu shows.
     */
    private void longPress(String nick) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Up to five attempts are made, and the loop stops as soon as a dialog newer than the one
        // before the first press is showing.
        for (int i = 0; i < 5 && ShadowDialog.getLatestDialog() == before; i++) {
            View v = row(nick);
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // One second of looper time passes between down and up, longer than the long-press
            // timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void titlesRemovesInvitesAndSearches() {
        // long press in manage mode: the member menu only, not the profile
        longPress(titled.nickName);
        // A long press in manage mode must not start a profile activity.
        assertNull(shadowOf(members).getNextStartedActivity());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(1).performClick();
        // Child 1 of the member menu opens the titles dialog, and child 3 of that dialog is the
        // title the store must then hold.
        Dialog titles = ShadowDialog.getLatestDialog();
        ((ViewGroup) titles.findViewById(R.id.content)).getChildAt(3).performClick();
        stored(() -> "secretary".equals(guild.members.get(titled.id)) && !titles.isShowing());

        longPress(removed.nickName);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(3).performClick();
        // Removal asks for confirmation, and only the confirm button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        stored(() -> !guild.members.containsKey(removed.id));
        // The list reloads to three rows once the member is gone.
        list(members, 3);

        members.findViewById(R.id.guildMemberListMenuBtn).performClick();
        // Item 1 of the list menu opens the friend list in invite mode.
        menu(1);
        Intent invite = shadowOf(members).getNextStartedActivity();
        assertEquals(DeleteFriendActivity.class.getName(), invite.getComponent().getClassName());
        // The extra defaults to true here, so false means the intent set it to false.
        assertFalse(invite.getBooleanExtra("isDeleteFriend", true));
        assertEquals("" + guild.id, invite.getStringExtra("guildId"));

        // search: only the dialog opens; its result replaces the list
        members.findViewById(R.id.guildMemberListMenuBtn).performClick();
        menu(0);
        // peek leaves the queue untouched, and null means no activity was started by opening
        // search.
        assertNull(shadowOf(members).peekNextStartedActivity());
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText(titled.nickName);
        search.findViewById(R.id.search_btn).performClick();
        // The search result opens as a new member list, built from the intent the search started.
        GuildMemberListActivity found = Robolectric.buildActivity(GuildMemberListActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        // lv is reassigned so that row searches the result list.
        lv = list(found, 1);
        row(titled.nickName);
    }

    @Test
    public void agreesJoinAndExitApplications() {
        members.findViewById(R.id.new_friend_count_box).performClick();
        // The join list opens for a result so that agreeing can refresh the member list.
        IntentForResult toJoins = shadowOf(members).getNextStartedActivityForResult();
        GuildNewMemberListActivity joins = Robolectric.buildActivity(GuildNewMemberListActivity.class, toJoins.intent).setup().get();
        // Agreeing on the only application makes the user a member in the store and empties the
        // list.
        list(joins, 1).getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> "member".equals(guild.members.get(joining.id)));
        list(joins, 0);
        // Pressing back sets the result, which is passed back by hand under the original request
        // code.
        joins.onBackPressed();
        shadowOf(members).callOnActivityResult(toJoins.requestCode, shadowOf(joins).getResultCode(), shadowOf(joins).getResultIntent());
        // The member list reloads with five rows, the new member among them.
        list(members, 5);
        row(joining.nickName);

        members.findViewById(R.id.exit_apply_count_box).performClick();
        GuildExitApplyListActivity exits = Robolectric.buildActivity(GuildExitApplyListActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        // Agreeing on the only exit application takes the member out of the guild and empties that
        // list.
        list(exits, 1).getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> !guild.members.containsKey(leaving.id));
        list(exits, 0);
    }
}
