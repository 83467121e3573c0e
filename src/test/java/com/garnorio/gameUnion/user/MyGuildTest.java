/*
 * A Robolectric test of the "my guilds" screen, with three tabs: guilds the user manages, guilds
 * the user joined, and pending invites. It seeds one guild of each kind plus a second inviting
 * guild, then switches tabs with tab(). It accepts one invite and refuses the other, and checks
 * the store after each answer. Finally it checks that the create button opens GuildCreateActivity.
 * Rows are found by their title text through titles() and row().
 */
package com.garnorio.gameUnion.user;

import static com.garnorio.gameUnion.user.FriendsTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildCreateActivity;
import com.garnorio.gameUnion.user.app.MyGuildActivity;
import com.garnorio.gameUnion.user.view.MyGuildInvitedListItem;
import com.garnorio.gameUnion.user.view.MyGuildListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apicenter.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGuildTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    /**
     * Returns the title text of each row in tree order, which matches the order views() returns;
     * row() depends on that shared order.
     */
    private static List<String> titles(MyGuildActivity a, Class<? extends View> rowType) {
        List<String> titles = new ArrayList<>();
        for (View row : views(a.getWindow().getDecorView(), rowType)) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * If no invited row has that title, indexOf returns -1 and get throws.
     */
    private static View row(MyGuildActivity a, String title) {
        return views(a.getWindow().getDecorView(), MyGuildInvitedListItem.class)
                .get(titles(a, MyGuildInvitedListItem.class).indexOf(title));
    }

    private static void tab(MyGuildActivity a, int index) {
        ((ViewGroup) a.findViewById(R.id.tab_child_box)).getChildAt(index).performClick();
        // Runs main-looper work posted within the next 200 ms, so the tab switch and its load
        // request take effect before the test polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Does not lock the store, so callers must hold the store's monitor. The id is 810000 plus the
     * current number of applies, so each call gets a new id. No status is set here.
     */
    private Store.Apply invite(Store.User u, Store.Guild g) {
        Store.Apply a = new Store.Apply();
        a.id = 810000 + store.applies.size();
        a.kind = "invite";
        a.userId = u.id;
        a.targetId = g.id;
        store.applies.put(a.id, a);
        return a;
    }

    @Test
    public void listsGuildsAnswersInvitesAndCreates() {
        String tag = "" + System.nanoTime();
        Store.User me;
        Store.Guild joined, inviting;
        Store.Apply refused;
        synchronized (store) {
            me = store.addUser("mg" + tag, "pw1234", "会员" + tag);
            Store.User other = store.addUser("mo" + tag, "pw1234", "会长" + tag);
            // me owns this guild, so it should appear on the first tab.
            store.addGuild("管" + tag, "口号", me);
            joined = store.addGuild("入" + tag, "口号", other);
            joined.members.put(me.id, "member");
            inviting = store.addGuild("邀" + tag, "口号", other);
            invite(me, inviting);
            // Keeps the second invite so that, after refusing it, the test can check its status in
            // the store.
            refused = invite(me, store.addGuild("拒" + tag, "口号", other));
        }
        Backend.login(me.username, "pw1234");
        MyGuildActivity guilds = Robolectric.buildActivity(MyGuildActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGuildActivity.class)).setup().get();
        // Lets the activity's posted startup work run before the first poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Backend.waitFor(() -> titles(guilds, MyGuildListItem.class).contains("管" + tag));
        tab(guilds, 1);
        Backend.waitFor(() -> titles(guilds, MyGuildListItem.class).contains("入" + tag));
        tab(guilds, 2);
        Backend.waitFor(() -> titles(guilds, MyGuildInvitedListItem.class).size() == 2);

        row(guilds, "邀" + tag).findViewById(R.id.add_guild_btn).performClick();
        // Accepting removes the invite from the list, leaving the other one.
        Backend.waitFor(() -> titles(guilds, MyGuildInvitedListItem.class).size() == 1);
        row(guilds, "拒" + tag).findViewById(R.id.refuse_guild_btn).performClick();
        Backend.waitFor(() -> titles(guilds, MyGuildInvitedListItem.class).isEmpty());
        synchronized (store) {
            // Accepting adds me to the guild as "member"; refusing marks the apply "rejected".
            assertEquals("member", inviting.members.get(me.id));
            assertEquals("rejected", refused.status);
        }

        guilds.findViewById(R.id.add_guild_btn).performClick();
        assertEquals(GuildCreateActivity.class.getName(),
                shadowOf(guilds).getNextStartedActivity().getComponent().getClassName());
    }
}
