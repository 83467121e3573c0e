/*
 * Checks BrowserActivity opened in two ways. Opened from the main screen's feedback entry, it must
 * load a URL whose query carries the login token, user id, package and version name, send an extra
 * header and register a JavaScript bridge. Opened from an explicit intent with a title and a back
 * intent, its bottom bar's back, file chooser and close actions are exercised. setUp starts the
 * backend and logs a user in so that UserManager has a token and id to compare against.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.JsBridge;
import com.garnorio.gameUnion.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;

/** The in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("carol", "carol123");
    }

    @Test
    public void helpPageGetsTheAppsParametersHeaderAndBridge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.feedback).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.webView));
        // The expected URL is built from UserManager when the assert runs, so it matches whatever
        // token and id the login produced.
        assertEquals("http://api.vendor.example/help/guild/QA?&apiKey=YOUR_API_KEY&authorization_token="
                + UserManager.getToken() + "&current_user_id=" + UserManager.getUserId()
                + "&package_name=com.garnorio.gameUnion&version_name=1.0", web.getLastLoadedUrl());
        // Only the header's presence is checked, because its value is not fixed.
        assertNotNull(web.getLastAdditionalHttpHeaders().get("X-Client-Event"));
        assertEquals("帮助与反馈", browser.titleTextView.getText().toString());
        // The title goes into the custom titleTextView, so the toolbar's own title must be unset;
        // null and empty are both accepted.
        assertTrue(browser.toolbar.getTitle() == null || browser.toolbar.getTitle().length() == 0);
        // The bottom bar stays hidden on this path; the second test, which passes a back intent,
        // expects it visible.
        assertEquals(View.GONE, browser.findViewById(R.id.web_bottom).getVisibility());

        // The bridge is registered under the name lionJs. Every declared method other than
        // getJsName must carry @JavascriptInterface, since on current Android only annotated
        // methods can be called from page script.
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("lionJs");
        assertEquals(UserManager.getUserId(), bridge.getUserId());
        for (Method m : JsBridge.class.getDeclaredMethods()) {
            if (!m.getName().equals("getJsName")) {
                assertNotNull(m.getName(), m.getAnnotation(JavascriptInterface.class));
            }
        }
    }

    @Test
    public void pageBarGoesBackChoosesFileAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as a tap on the splash cover opens a page
        Intent backIntent = new Intent(app, MainActivity.class);
        Intent intent = new Intent(app, BrowserActivity.class).putExtra("httpUrl", "http://api.vendor.example/web/news/1")
                .putExtra("title", "新闻").putExtra("backIntent", backIntent);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.web_bottom).getVisibility());
        WebView webView = (WebView) browser.findViewById(R.id.webView);
        // Two history entries let the WebView go back, so the back button should call goBack once
        // instead of closing the page.
        shadowOf(webView).pushEntryToHistory("http://api.vendor.example/web/news/1");
        shadowOf(webView).pushEntryToHistory("http://api.vendor.example/web/news/2");
        browser.findViewById(R.id.browser_back_btn).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A one-slot array holds the result because the anonymous callback can only write to an
        // effectively final variable.
        Uri[][] chosen = new Uri[1][];
        // The chooser is opened with null FileChooserParams. The activity is expected to respond
        // with a chooser intent started for a result.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picture = Uri.fromFile(new File(app.getCacheDir(), "a.png"));
        // Feeding a picked file back as the chooser's result must reach the page's callback as a
        // one-element Uri array.
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);

        // Even with history to go back to, close finishes the page and starts the back intent's
        // MainActivity.
        shadowOf(webView).pushEntryToHistory("http://api.vendor.example/web/news/3");
        browser.findViewById(R.id.browser_close_btn).performClick();
        assertTrue(browser.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
