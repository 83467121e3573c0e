/*
 * Runs real requests against the local ApiServer through GuildRequest and BaseHelper, then checks
 * the server's rules: register and login, and guild joins that wait for approval. Each test reads
 * or changes the shared Store, always inside synchronized blocks, because the server's threads
 * change it at the same time.
 */
package com.garnorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

import java.util.Map;
import java.util.TreeMap;

/** Rules of the backend stand-in that the app relies on, through the app's request classes. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {
    private Activity activity;
    private Store store;
    private ResultVo<?> answer;

    @Before
    public void setUp() {
        // Backend.start also binds the IM service, and it has to run before an Activity is created
        // so the app reaches this server.
        store = Backend.start().store();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * The varargs are read as key, value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private ResultVo<?> send(String name, String... keyValues) {
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams(name);
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // Clearing answer first makes waitFor below wait for this reply, not one left over from an
        // earlier call.
        answer = null;
        // The response type is a map from request name to ResultVo. With one name, the listener
        // gets that ResultVo itself, which is why the cast works.
        BaseHelper.sendRequest(activity, name, request, false, null, (r, p) -> answer = (ResultVo<?>) r,
                new TypeToken<Map<String, ResultVo<Object>>>() {}.getType());
        Backend.waitFor(() -> answer != null);
        return answer;
    }

    @Test
    public void registeredUserLogsInWithWhatTheAppStores() {
        // Registration must succeed before logging in with the same credentials.
        assertTrue(send("user.register", "signup_type", "email", "email", "rules@example.com",
                "nick_name", "规则", "password", "pw1").isSuccess);
        UserInfo user = Backend.login("rules@example.com", "pw1");
        // Backend.login stores the user as the app does, so UserManager has to return this token
        // and the id as a string.
        assertEquals(user.token, UserManager.getToken());
        assertEquals(String.valueOf(user.id), UserManager.getUserId());
        // All four IM credentials must be non-empty.
        assertFalse(user.im_voip_account.isEmpty() || user.im_voip_pwd.isEmpty()
                || user.im_user_id.isEmpty() || user.im_user_token.isEmpty());
        // A wrong password must give a non-success result, not a timeout.
        assertFalse(send("user.login", "username", "rules@example.com", "password", "bad").isSuccess);
    }

    @Test
    public void joinUnderAuditWaitsUntilThePresidentAgrees() {
        Store.User applicant;
        synchronized (store) {
            applicant = store.addUser("rules_applicant", "pw", "申请人");
        }
        Backend.login("rules_applicant", "pw");
        // Guild 101 comes from the seed data and requires approval.
        ResultVo<?> join = send("guildMember.join", "guild_id", "101", "apply_description", "hi");
        // The join is answered with code 0001 instead of success, and the applicant is not added
        // yet.
        assertEquals("0001", join.code);
        Store.Apply apply;
        synchronized (store) {
            assertFalse(store.guilds.get(101).members.containsKey(applicant.id));
            // The applicant's pending join request is found by user id. get() throws if the server
            // recorded none.
            apply = store.pending("join").stream().filter(a -> a.userId == applicant.id).findFirst().get();
        }
        // Switches the session to the account that approves the request. Only after that approval
        // does the applicant's role become "member".
        Backend.login("alice", "alice123");
        assertTrue(send("guildMember.agreeJoin", "apply_id", String.valueOf(apply.id)).isSuccess);
        synchronized (store) {
            assertEquals("member", store.guilds.get(101).members.get(applicant.id));
        }
    }
}
