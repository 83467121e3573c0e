package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildMembersTest {
    private Store store;
    private Store.Guild guild;
    private Store.User titled, removed;

    @Before
    public void setUp() {
        store = Backend.start().store();
        String name = "mem" + System.nanoTime();
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            titled = member("阿甲" + name);
            removed = member("阿乙" + name);
            Store.Apply a = new Store.Apply();
            a.id = 500000 + store.applies.size();
            a.kind = "join";
            a.userId = store.addUser(name + "c", "pw", "申请人").id;
            a.targetId = guild.id;
            store.applies.put(a.id, a);
        }
        Backend.login(name, "pw");
    }

    private Store.User member(String nick) {
        Store.User u = store.addUser(nick, "pw", nick);
        guild.members.put(u.id, "member");
        guild.joined.put(u.id, System.currentTimeMillis() / 1000);
        return u;
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private static void menu(int item) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("" + item).performClick();
    }

    private static ListView list(GuildMemberListActivity a, int rows) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows);
        return lv;
    }

    /** The row whose name reads the given nick name. */
    private static View row(ListView lv, String nick) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView name = lv.getChildAt(i).findViewById(R.id.user_name);
            if (name != null && nick.equals(name.getText().toString())) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + nick);
    }

    /** A press held past the long-press timeout, then released, as a finger does. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSearchesTitlesAndRemovesMembers() {
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.right_menu_btn).performClick();
        menu(0);
        GuildMemberListActivity members = Robolectric.buildActivity(GuildMemberListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        ListView lv = list(members, 3);
        Backend.waitFor(() -> "1".equals(((TextView) members.findViewById(R.id.new_friend_count)).getText().toString()));

        // long press in manage mode: title, then removal; neither opens the profile
        longPress(row(lv, titled.nickName));
        assertNull(shadowOf(members).getNextStartedActivity());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(1).performClick();
        Dialog titles = ShadowDialog.getLatestDialog();
        ((ViewGroup) titles.findViewById(R.id.content)).getChildAt(3).performClick();
        stored(() -> "secretary".equals(guild.members.get(titled.id)));
        Backend.waitFor(() -> !titles.isShowing());

        longPress(row(lv, removed.nickName));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        stored(() -> !guild.members.containsKey(removed.id));
        list(members, 2);

        members.findViewById(R.id.guildMemberListMenuBtn).performClick();
        menu(1);
        Intent invite = shadowOf(members).getNextStartedActivity();
        assertEquals(DeleteFriendActivity.class.getName(), invite.getComponent().getClassName());
        assertFalse(invite.getBooleanExtra("isDeleteFriend", true));
        assertEquals("" + guild.id, invite.getStringExtra("guildId"));

        // search by name: the list screen is replaced by the results
        members.findViewById(R.id.guildMemberListMenuBtn).performClick();
        menu(0);
        assertNull(shadowOf(members).peekNextStartedActivity());
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText(titled.nickName);
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(members.isFinishing());
        GuildMemberListActivity found = Robolectric.buildActivity(GuildMemberListActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        row(list(found, 1), titled.nickName);

    }
}
