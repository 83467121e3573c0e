/*
 * Checks how ParamsRequest delivers replies. With several request names the listener gets a map of
 * ResultVo keyed by name; with one name it gets that ResultVo alone. An expired token gets code
 * 1010, logs the user out and opens the login screen.
 */
package com.garnorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsRequestTest {
    /**
     * One response type is shared by every call, since each reply is a ResultVo keyed by name.
     */
    private static final Type TYPE = new TypeToken<Map<String, ResultVo<Object>>>() {}.getType();
    private Activity activity;
    private Object answer;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.setupActivity(Activity.class);
    }

    private void send(String... names) {
        // Reset so that waitFor only ends on this call's reply.
        answer = null;
        ParamsRequest request = BaseHelper.createRequest(activity, TYPE, names);
        request.setListener((response, page) -> answer = response);
        // An empty GuildRequest is enough, because these calls need no parameters beyond the
        // common ones.
        request.setParams(new GuildRequest());
        request.loadPage(1);
        Backend.waitFor(() -> answer != null);
    }

    @Test
    public void twoNamesGiveTheMapOneNameItsResult() {
        // Two names in one request, so the reply is the whole map.
        send("common.getRecommendKeyword", "common.getLatestClientApp");
        Map<?, ?> map = (Map<?, ?>) answer;
        assertTrue(((ResultVo<?>) map.get("common.getRecommendKeyword")).isSuccess);
        assertNotNull(((ResultVo<?>) map.get("common.getLatestClientApp")).results);

        // The same call with one name returns the ResultVo alone. Here its results field is a
        // String.
        send("common.getRecommendKeyword");
        ResultVo<?> one = (ResultVo<?>) answer;
        assertTrue(one.isSuccess);
        assertTrue(one.results instanceof String);
    }

    @Test
    public void staleTokenAnswers1010AndLogsOut() {
        // A token the server never issued, saved as the logged-in user.
        UserInfo stale = new UserInfo();
        stale.id = 10001;
        stale.token = "stale";
        UserManager.saveUserInfo(activity, stale);

        // Any call made with the stale token is enough to trigger the logout.
        send("user.logout");
        assertEquals("1010", ((ResultVo<?>) answer).code);
        // The saved token is cleared to an empty string, not null.
        assertEquals("", UserManager.getToken());
        // Robolectric records the activity that was started. It must be LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
