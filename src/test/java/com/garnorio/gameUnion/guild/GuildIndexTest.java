/*
 * Exercises the guild page as a guest, a member and the guild's president. `open` builds the page
 * from a guild id and waits for the title, the `text` overloads read a TextView under a view or
 * under the window, and `menu` opens the role menu and returns its popup content. The first test
 * compares the page's fields with store values, checks the title after scrolling, checks the menu
 * for each role and waits for a stored report. The second test follows a guest to the login
 * screen, then joins after signing in and opens the guild chat.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.dialog.ApplyMembershipDialog;
import com.garnorio.gameUnion.guild.dialog.ExitUnionDialog;
import com.garnorio.gameUnion.guild.dialog.ReportDialog;
import com.garnorio.gameUnion.guild.view.GuildScrollView;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildIndexTest {
    /**
     * The application shadow gives the latest popup window, which is where the role menu opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() {
        // Each test takes the store from Backend.start(); reads of guild fields below synchronize
        // on it.
        store = Backend.start().store();
    }

    /** The guild page as the app starts it, once guild.detail is bound. */
    private static GuildIndexActivity open(String guildId) {
        GuildIndexActivity page = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", guildId)).setup().get();
        // A non-empty title shows that guild.detail has been bound, so the other fields can be
        // read.
        Backend.waitFor(() -> text(page, R.id.guild_title).length() > 0);
        return page;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(GuildIndexActivity a, int id) {
        // Reads through the decor view so ids are looked up across the whole window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Opens the role menu of the page; its items sit between divider lines. */
    private ViewGroup menu(GuildIndexActivity page) {
        page.findViewById(R.id.right_menu_btn).performClick();
        // A fresh popup opens on each call, so tests call menu again instead of reusing a closed
        // one.
        return (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void guildPageShowsDetailsAndMenuByRole() {
        Backend.login("carol", "carol123");
        GuildIndexActivity page = open("101");
        assertEquals("星辰公会", text(page, R.id.guild_title));
        assertEquals("征服星辰大海", text(page, R.id.sign_tips));
        assertTrue(text(page, R.id.guild_id).contains("101"));
        assertEquals("每周六晚八点公会战", text(page, R.id.guild_notice));
        synchronized (store) {
            assertEquals("" + store.guilds.get(101).members.size(), text(page, R.id.gh_count));
            assertEquals("" + store.guilds.get(101).ccplayCoin, text(page, R.id.cb_count));
            // Level is experience / 1000 + 1 in integer division: 2500 experience gives level 3,
            // and 999 gives level 1.
            assertEquals("" + (store.guilds.get(101).experience / 1000 + 1), text(page, R.id.level_count));
        }
        // two playing games with a line between
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.guild_game_box)).getChildCount());
        // scrolled past the cover, the title shows the guild name
        GuildScrollView scroll = page.findViewById(R.id.guild_index_scroll);
        // Scrolling far past the cover triggers the switch to the white toolbar, whose title is
        // checked next.
        scroll.scrollTo(0, 10000);
        assertEquals("星辰公会", text(page.findViewById(R.id.toolbar_white), R.id.title));

        // a guest's menu: members, report
        ViewGroup items = menu(page);
        // Three children are two items and one divider line: child 0 opens the member list and
        // child 2 the report dialog.
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        Intent members = shadowOf(page).getNextStartedActivity();
        assertEquals(GuildMemberListActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("101", members.getStringExtra("guildId"));
        menu(page).getChildAt(2).performClick();
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) report.findViewById(R.id.content)).getChildAt(1).performClick();
        report.findViewById(R.id.confirm).performClick();
        // The store keeps report fields as strings, so the user id is compared in string form.
        String carol = "" + store.user("carol").id;
        // The check passes only when a report from this user for guild 101 carries the expected
        // reason; a matching report with another reason makes the condition false and keeps the
        // wait going.
        Backend.waitFor(() -> {
            synchronized (store) {
                for (Map<String, String> r : store.reports) {
                    if (r.get("guild_id").equals("101") && r.get("user_id").equals(carol)) {
                        return r.get("report_reason_type").equals("porn");
                    }
                }
                return false;
            }
        });

        // a member's third item is leaving the guild
        Backend.login("bob", "bob123");
        ViewGroup member = menu(open("101"));
        // A member's menu has five children, three items and two dividers, so child 4 is the third
        // item.
        assertEquals(5, member.getChildCount());
        member.getChildAt(4).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitUnionDialog);

        // the president's second item opens the settings
        Backend.login("alice", "alice123");
        GuildIndexActivity own = open("101");
        // Child 2 is the president's second item, the one after the first divider.
        menu(own).getChildAt(2).performClick();
        assertEquals(GuildSettingActivity.class.getName(),
                shadowOf(own).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void guestLogsInJoinsAndMemberOpensChat() {
        // No one is signed in, so the join button must lead to the login screen.
        GuildIndexActivity page = open("102");
        Button join = page.findViewById(R.id.add_guild_btn);
        join.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        String name = "joiner" + System.nanoTime();
        synchronized (store) {
            store.addUser(name, "join123", "新会员");
        }
        // The button is tapped again on the same page after signing in, with no rebuild.
        UserInfo me = Backend.login(name, "join123");
        join.performClick();
        ApplyMembershipDialog dialog = (ApplyMembershipDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog closes once the join call has been answered, after which the button and the
        // store are checked.
        Backend.waitFor(() -> !dialog.isShowing());
        assertEquals(page.getString(R.string.chat), join.getText().toString());
        synchronized (store) {
            // members maps a user id to its role; this guild admits a new member at once.
            assertEquals("member", store.guilds.get(102).members.get(me.user_id));
        }

        // now a member, the button opens the guild chat (IM started as after login)
        ImHelper.getInstance().init(app);
        join.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The chat recipient is the string expected for guild 102.
        assertEquals("g0000102", chat.getStringExtra("recipients"));
    }
}
