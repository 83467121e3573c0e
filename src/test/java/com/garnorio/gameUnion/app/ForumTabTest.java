/*
 * Opens the main screen and selects the fourth tab (index 3). It checks that the fragment tagged
 * tag3 is the visible ForumFragment, that its WebView loaded the forum URL, and that the URL
 * rewritten by FrameworkManager.rewriteUrl answers HTTP 200. The forum toolbar must be shown only
 * while this tab is selected.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.easyframework.core.FrameworkManager;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.forum.ForumFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The forum tab: its page and the forum part of the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void forumTabLoadsItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View forumToolbar = main.findViewById(R.id.forum_toolbar);
        assertEquals(View.GONE, forumToolbar.getVisibility());
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_tab_bar);
        bar.getChildAt(3).performClick();
        // Advancing the looper 300 ms lets the tab switch finish before the fragment is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ForumFragment forum = (ForumFragment) main.getSupportFragmentManager().findFragmentByTag("tag3");
        assertTrue(forum.isVisible());
        String url = shadowOf((WebView) forum.getView()).getLastLoadedUrl();
        assertEquals("http://api.vendor.example/web/forum", url);
        // the page is served
        HttpURLConnection page = (HttpURLConnection) new URL(FrameworkManager.rewriteUrl(url)).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        assertEquals(View.VISIBLE, forumToolbar.getVisibility());
        // Moving to tab 4 hides the forum toolbar again.
        bar.getChildAt(4).performClick();
        assertEquals(View.GONE, forumToolbar.getVisibility());
    }
}
