/*
 * Searches from the main screen's dialog and follows every result group to the screen it opens.
 * setUp makes sure three users match the keyword, which gives the user group a "more" link; open
 * clicks a view and checks which activity it started, and type opens a fresh dialog with the
 * keyword. The test goes from suggestions to the search button, through the four groups, into the
 * longer user list, then redraws the user group with one result.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.MoreSearchActivity;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.guild.view.SearchAllItemView;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The shared backend store, also used to look up the ids the result rows must carry.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
        // three users found by 星, so the user group has "more"
        synchronized (store) {
            // Users are added only if absent, since the store survives between tests and names
            // must stay unique.
            for (String n : new String[] {"甲", "乙", "丙"}) {
                if (store.user("seeker" + n) == null) {
                    store.addUser("seeker" + n, "seek123", "寻星" + n);
                }
            }
        }
    }

    /** Clicks the view and returns the screen it starts. */
    private static Intent open(Activity from, View view, Class<?> expected) {
        // The started intent is consumed here, so each open call must follow its own click.
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the search dialog of the main screen and types 星. */
    private static Dialog type(MainActivity main) {
        main.findViewById(R.id.search_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_edit)).setText("星");
        return dialog;
    }

    @Test
    public void searchFromMainShowsFourGroupsAndOpensResults() {
        // The isInitiateActivity extra is passed to start the main screen for this search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isInitiateActivity", true)).setup().get();
        TextView keyword = main.findViewById(R.id.search_text);
        // The search bar's hint arriving marks the main screen as loaded.
        Backend.waitFor(() -> keyword.getText().toString().equals("星海征途"));
        // a suggestion searches its term; the button searches the typed text
        ListView tips = type(main).findViewById(R.id.list);
        // Suggestions load asynchronously; at least six must be present before one is tapped.
        Backend.waitFor(() -> tips.getAdapter() != null && tips.getAdapter().getCount() >= 6);
        tips.performItemClick(null, 0, 0);
        // A suggestion searches its own term, not the typed keyword.
        assertEquals("星辰公会", shadowOf(main).getNextStartedActivity().getStringExtra("q"));
        // type is called again because the suggestion tap consumed the first dialog.
        Intent all = open(main, type(main).findViewById(R.id.search_btn), SearchAllActivity.class);
        assertEquals("星", all.getStringExtra("q"));

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class, all).setup().get();
        View users = search.findViewById(R.id.user);
        // The user group's more link appears only once its results have loaded.
        Backend.waitFor(() -> users.findViewById(R.id.layout_4).getVisibility() == View.VISIBLE);
        // Each group's layout_1 is its first result; the checks cover the guild, user, game and
        // forum rows.
        assertEquals("101", open(search, search.findViewById(R.id.guild).findViewById(R.id.layout_1),
                GuildIndexActivity.class).getStringExtra("guildId"));
        assertEquals("" + store.user("seeker甲").id, open(search, users.findViewById(R.id.layout_1),
                FriendInfoActivity.class).getStringExtra("friend_id"));
        assertEquals("1", open(search, search.findViewById(R.id.game).findViewById(R.id.layout_1),
                GameDetailActivity.class).getStringExtra("appId"));
        assertEquals("http://bbs.vendor.example/web/topic/1", open(search, search.findViewById(R.id.fum)
                .findViewById(R.id.layout_1), BrowserActivity.class).getStringExtra("httpUrl"));

        Intent more = open(search, users.findViewById(R.id.layout_4), MoreSearchActivity.class);
        MoreSearchActivity list = Robolectric.buildActivity(MoreSearchActivity.class, more).setup().get();
        ListView rows = ((CarryLoadingListView) list.findViewById(R.id.CarryLoadingListView)).getListView();
        // At least three rows are needed, since row 2 is read next.
        Backend.waitFor(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() >= 3);
        // getView builds row 2 directly, so the check does not depend on layout or scrolling.
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("寻星丙", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("" + store.user("seeker丙").id, open(list, row, FriendInfoActivity.class).getStringExtra("friend_id"));

        // the user group shown again with one user keeps only its first row
        UserInfo one = new UserInfo();
        one.display_name = "寻星甲";
        ((SearchAllItemView) users).showResults(new ArrayList<>(List.of(one)), "search.userList", "星");
        assertEquals(View.GONE, users.findViewById(R.id.layout_2).getVisibility());
        assertEquals(View.GONE, users.findViewById(R.id.layout_4).getVisibility());
    }
}
