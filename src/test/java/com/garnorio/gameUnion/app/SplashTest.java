/*
 * Tests the launch screen's cover. The first launch shows no cover and saves the fetched cover
 * data to the loadingAdData preferences under the data key. The next launch shows that cover, and
 * a tap opens its page in BrowserActivity, with MainActivity as the way back. The second test
 * blanks the cover's publish date, so the saved cover is skipped on the next launch and replaced
 * by the restored one.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apicenter.Store;

/** The splash cover: fetched on one start, shown on the next, a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void coverOfLastStartShowsAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity first = launch(app);
        // Nothing is saved yet on the first launch, so the cover view is gone.
        assertEquals(View.GONE, first.findViewById(R.id.LoadingAdView).getVisibility());
        Backend.waitFor(() -> !app.getSharedPreferences("loadingAdData", Context.MODE_PRIVATE)
                .getString("data", "").isEmpty());
        // Advancing 3 s lets the launch screen start its next activity. That start is then taken
        // off Robolectric's shared queue of started activities, so the checks after the second
        // launch see only starts made from then on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(first).getNextStartedActivity();

        Activity second = launch(app);
        View cover = second.findViewById(R.id.LoadingAdView);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        Intent page = shadowOf(second).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.vendor.example/web/news/1", page.getStringExtra("httpUrl"));
        // The tap finishes the launch screen. Advancing 3 s more must start nothing else, so the
        // timed move to the main screen is not made as well.
        assertTrue(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(second).getNextStartedActivity());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        // Back in the page opened from the cover starts MainActivity, the back intent the launch
        // screen attached.
        browser.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coverWithEmptyDateIsSkippedAndReplaced() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = Backend.start().store();
        JsonObject cover = store.seed.getAsJsonObject("loading_cover");
        JsonElement publish;
        synchronized (store) {
            publish = cover.get("publish_date");
            // With an empty publish date in the seed, the wait ends once the saved data holds that
            // empty date, which shows the first launch fetched and stored it.
            cover.addProperty("publish_date", "");
        }
        try {
            launch(app);
            Backend.waitFor(() -> app.getSharedPreferences("loadingAdData", Context.MODE_PRIVATE)
                    .getString("data", "").contains("\"publish_date\":\"\""));
        } finally {
            synchronized (store) {
                cover.add("publish_date", publish);
            }
        }
        Activity second = launch(app);
        // The saved cover with an empty date is not shown. The fetch on this launch then replaces
        // it with the restored seed's cover.
        assertEquals(View.GONE, second.findViewById(R.id.LoadingAdView).getVisibility());
        Backend.waitFor(() -> !app.getSharedPreferences("loadingAdData", Context.MODE_PRIVATE)
                .getString("data", "").contains("\"publish_date\":\"\""));
    }

    private static Activity launch(Application app) {
        // The launch intent is resolved from the package manager, so this follows whatever
        // activity the manifest marks as the launcher before building InitiateActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(InitiateActivity.class, launch).setup().get();
    }
}
