/*
 * Checks the main screen's home and guilds tabs against the backend's seeded data: the game grid,
 * a banner whose target moves on with time, the switch to the guild list, and opening a guild.
 * Main-looper time is advanced by hand with idle so fragments attach and the banner advances.
 * `list` finds a tab fragment by its "tag" + index tag and returns the ListView inside its
 * CarryLoadingListView, and `rows` counts only data rows. The last test adds one game to the store
 * and removes it in a finally block.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildHomeTest {
    /**
     * Rebuilt before each test, so banner position and tab state start over.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isInitiateActivity", true)).setup().get();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms, running every message due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A list of the tab's fragment (tag0, tag1 as MainActivity adds them). */
    private ListView list(int tab, int id) {
        // The fragment is null until the tab has been added, which is why tests idle briefly
        // before the first lookup.
        View root = main.getSupportFragmentManager().findFragmentByTag("tag" + tab).getView();
        return ((CarryLoadingListView) root.findViewById(id)).getListView();
    }

    /** Rows of the list, its header and footer left out. */
    private static int rows(ListView list) {
        // For example, an adapter of 4 items with one header and one footer gives 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private String next() {
        // Returns the class of the next activity main has started and removes it from the shadow's
        // queue.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabShowsGamesBannerAndGuilds() {
        idle(200);
        ListView games = list(0, R.id.home_union_game);
        // The seeded games fill exactly two rows of the grid.
        Backend.waitFor(() -> rows(games) == 2);
        // the banner opens a game, then (4 s later) a guild, then a page
        View banner = main.findViewById(R.id.easy_banner);
        banner.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("appId"));
        // After 4000 ms the banner shows its next item, so the same click opens a different
        // target.
        idle(4000);
        banner.performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("guildId"));
        idle(4000);
        banner.performClick();
        assertEquals(BrowserActivity.class.getName(), next());

        main.findViewById(R.id.home_switch_btn).performClick();
        // Child 1 of the flipper is the guild list the switch button shows.
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.container)).getDisplayedChild());
        ListView guilds = list(0, R.id.home_union_union);
        Backend.waitFor(() -> rows(guilds) >= 2);
        // The row view is built straight from the adapter and clicked, so no layout or scrolling
        // is needed to reach it.
        guilds.getAdapter().getView(0, null, guilds).performClick();
        assertEquals(GuildIndexActivity.class.getName(), next());
    }

    @Test
    public void guildsTabListsGuildsAndOpensOne() {
        ViewGroup bar = main.findViewById(R.id.bottom_tab_bar);
        // Child 1 of the bottom bar is the guilds tab, whose fragment is tagged "tag1".
        bar.getChildAt(1).performClick();
        idle(200);
        ListView guilds = list(1, R.id.home_union_union);
        Backend.waitFor(() -> guilds.getAdapter() != null && rows(guilds) >= 2);
        // Position 1 of this list opens guild 102, as the assertion below checks.
        guilds.getAdapter().getView(1, null, guilds).performClick();
        Intent guild = shadowOf(main).getNextStartedActivity();
        assertEquals(GuildIndexActivity.class.getName(), guild.getComponent().getClassName());
        assertEquals("102", guild.getStringExtra("guildId"));
    }

    @Test
    public void lastRowKeepsOneGame() {
        Store store = Backend.start().store();
        JsonObject extra;
        synchronized (store) {
            // deepCopy keeps game 3 unchanged when the copy gets id 7.
            extra = store.games.get(3).deepCopy();
            extra.addProperty("id", 7);
            store.games.put(7, extra);
        }
        try {
            idle(200);
            ListView games = list(0, R.id.home_union_game);
            // One more game gives a third row that holds only that game.
            Backend.waitFor(() -> rows(games) == 3);
            // a full row's view reused for the last row hides its two empty cells
            View row = games.getAdapter().getView(1, null, games);
            // The view built for full row 1 is passed in as convertView for the last row, position
            // 3, so binding must hide the cells that row leaves empty.
            games.getAdapter().getView(3, row, games);
            assertEquals(View.INVISIBLE, row.findViewById(R.id.box2).getVisibility());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.box3).getVisibility());
        } finally {
            synchronized (store) {
                // Removing game 7 in finally keeps the addition from outlasting this test, even
                // when an assertion fails.
                store.games.remove(7);
            }
        }
    }
}
