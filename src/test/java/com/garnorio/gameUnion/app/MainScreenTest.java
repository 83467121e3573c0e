/*
 * One test walks the main screen end to end. It waits for the search keyword, then clicks the tabs
 * in the order 1,2,3,4,0. After each click it checks that only the fragment tagged tag plus that
 * index is present, of its expected class and visible; that the search view shows only on tab 0
 * and the union layout only on tab 1; and the toolbar title of tabs 2 to 4. It ends with the
 * search dialog, the guild tab's search button and the two-press exit.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.forum.ForumFragment;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.guild.home.GuildHomeFragment;
import com.garnorio.gameUnion.guild.home.GuildUnionFragment;
import com.garnorio.gameUnion.message.conversation.MsgIndexFragment;
import com.garnorio.gameUnion.user.profile.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen: five tabs with their fragments and titles, the search, leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("carol", "carol123");
    }

    @Test
    public void tabsSearchAndBackTwice() {
        // The intent carries isInitiateActivity=true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), MainActivity.class).putExtra("isInitiateActivity", true)).setup().get();
        TextView keyword = (TextView) main.findViewById(R.id.search_text);
        Backend.waitFor(() -> keyword.getText().length() > 0);
        assertEquals("星海征途", keyword.getText().toString());

        Class<?>[] fragments = {GuildHomeFragment.class, GuildUnionFragment.class, MsgIndexFragment.class,
                ForumFragment.class, UserCenterFragment.class};
        String[] titles = {null, null, "消息", "论坛", "我的"};
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_tab_bar);
        // Starting at 1 and ending at 0 reaches every tab by a click, including the home tab that
        // is shown first.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            bar.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (int i = 0; i < 5; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("tag" + i);
                // On tab 2, for example, slot 2 must hold a visible MsgIndexFragment, while every
                // other slot must be empty, of another class or hidden.
                assertEquals(i == tab, f != null && fragments[i].isInstance(f) && f.isVisible());
            }
            assertEquals(tab == 0, main.findViewById(R.id.search_view).getVisibility() == View.VISIBLE);
            assertEquals(tab == 1, main.findViewById(R.id.layout_union).getVisibility() == View.VISIBLE);
            // Tabs 0 and 1 have no expected title, so the toolbar title is not checked there.
            if (titles[tab] != null) {
                assertEquals(titles[tab], main.toolbar.getTitle().toString());
            }
        }

        main.findViewById(R.id.search_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);
        ShadowDialog.getLatestDialog().dismiss();
        bar.getChildAt(1).performClick();
        assertEquals("公会", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The guild tab's search button starts SearchAllActivity with the keyword loaded earlier
        // as the q extra.
        main.findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星海征途", search.getStringExtra("q"));

        // The looper clock is not advanced between the two presses. The first press only shows the
        // press-again toast, and the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
