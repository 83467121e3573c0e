/*
 * Robolectric tests drive the friend list, the friend-delete screen and the guild-invite screen
 * against the in-process backend, whose Store is edited directly to seed users, friendships and
 * guilds. Each test seeds data with user(), logs in with Backend.login, builds the activity, and
 * polls with Backend.waitFor until the rendered rows match, because list data arrives
 * asynchronously. The static helpers views, names and parceled are reused by other tests in this
 * package. Every read or write of Store here is done while holding the store's monitor.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.core.ClientUser;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.view.DeleteFriendListItemView;
import com.garnorio.gameUnion.user.view.MyFriendListItemView;
import com.garnorio.gameUnion.user.view.MyFriendMenuBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apicenter.Store;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Store store;
    /**
     * A nanoTime suffix appended to usernames and nicknames, so users created in one run do not
     * collide with users already in the store.
     */
    private final String tag = "" + System.nanoTime();

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    @After
    public void tearDown() {
        // Clears the IM client user that imReady sets, so a later test does not start with an IM
        // user left over from this one.
        CCPAppManager.setClientUser(null);
    }

    /** 登录后 IM 模块有了用户（ImHelper.init 所设），会话库可用 */
    static void imReady() {
        // Must run after Backend.login, because it reads the logged-in user's im_voip_account from
        // UserManager.getUserInfo().
        CCPAppManager.setClientUser(new ClientUser(UserManager.getUserInfo().im_voip_account));
    }

    /**
     * Creates a user whose username and nickname are name+tag, with password pw1234, and links
     * each given friend in both directions. For example, user("我", a, b) adds a and b to
     * me.friends, and adds me to a.friends and to b.friends.
     */
    private Store.User user(String name, Store.User... friends) {
        synchronized (store) {
            Store.User u = store.addUser(name + tag, "pw1234", name + tag);
            for (Store.User f : friends) {
                u.friends.add(f.id);
                f.friends.add(u.id);
            }
            return u;
        }
    }

    /**
     * Depth-first walk that returns matches in child order. It does not descend into a view that
     * already matches, so a match nested inside a matching row is never collected.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Returns the trimmed friend_name text of each row, in the same order that views() returns the
     * rows. The test relies on that shared order to turn a name's index into the row to click.
     */
    static List<String> names(Activity a, Class<? extends View> rowType) {
        List<String> names = new ArrayList<>();
        for (View row : views(a.getWindow().getDecorView(), rowType)) {
            names.add(((TextView) row.findViewById(R.id.friend_name)).getText().toString().trim());
        }
        return names;
    }

    /** 结果经系统传回时是打包后的副本 */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Once the Intent is written, the read position must be reset to 0; otherwise
        // createFromParcel would start reading at the end of the data.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /**
     * Opens the popup from the first menu button, then clicks the entry tagged with the item
     * number as a string. For example, item 1 clicks tag "1", which opens delete here, and item 0
     * opens search.
     */
    private static void menu(Activity a, int item) {
        views(a.getWindow().getDecorView(), MyFriendMenuBtn.class).get(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewWithTag("" + item).performClick();
    }

    @Test
    public void listsDeletesAndSearchesFriends() {
        // me has three friends (a, b and a third user), so both lists are expected to show 3 rows.
        Store.User a = user("甲"), b = user("乙"), me = user("我", a, b, user("丙"));
        Backend.login(me.username, "pw1234");
        imReady();
        MyFriendActivity list = Robolectric.buildActivity(MyFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class)).setup().get();
        Backend.waitFor(() -> names(list, MyFriendListItemView.class).size() == 3);

        menu(list, 1);
        // The delete screen is started for a result; the test builds it from the captured intent
        // so that it gets the same extras.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        DeleteFriendActivity delete = Robolectric.buildActivity(DeleteFriendActivity.class, opened.intent)
                .setup().get();
        Backend.waitFor(() -> names(delete, DeleteFriendListItemView.class).size() == 3);
        // Clicks the row at the index of a's nickname; this works because views and names list
        // rows in the same order.
        views(delete.getWindow().getDecorView(), DeleteFriendListItemView.class)
                .get(names(delete, DeleteFriendListItemView.class).indexOf(a.nickName)).performClick();
        delete.findViewById(R.id.delete).performClick();
        Backend.waitFor(() -> names(delete, DeleteFriendListItemView.class).size() == 2);
        synchronized (store) {
            // Deleting a friend must remove the link on both sides in the store.
            assertTrue(!me.friends.contains(a.id) && !a.friends.contains(me.id));
        }
        delete.onBackPressed();
        // The result is delivered as a parceled copy, as it would be when it comes back through
        // the system.
        shadowOf(list).receiveResult(opened.intent, shadowOf(delete).getResultCode(),
                parceled(shadowOf(delete).getResultIntent()));
        Backend.waitFor(() -> !names(list, MyFriendListItemView.class).contains(a.nickName));

        menu(list, 0);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText(b.nickName);
        search.findViewById(R.id.search_btn).performClick();
        // The search button starts a new MyFriendActivity; that new activity must list only b.
        MyFriendActivity found = Robolectric.buildActivity(MyFriendActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> names(found, MyFriendListItemView.class).equals(List.of(b.nickName)));
    }

    @Test
    public void invitesFriendsToGuild() {
        // me has exactly one friend, a, so the invite list should show one row.
        Store.User a = user("邀"), me = user("长", a);
        Store.Guild guild;
        synchronized (store) {
            guild = store.addGuild("会" + tag, "口号", me);
        }
        Backend.login(me.username, "pw1234");
        // 公会成员页菜单打开时的 Intent
        DeleteFriendActivity invite = Robolectric.buildActivity(DeleteFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeleteFriendActivity.class)
                        .putExtra("isDeleteFriend", false).putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> names(invite, DeleteFriendListItemView.class).size() == 1);
        // With isDeleteFriend set to false, the action button shows the invite label instead of
        // delete.
        assertEquals("邀请", ((TextView) invite.findViewById(R.id.delete)).getText().toString());
        views(invite.getWindow().getDecorView(), DeleteFriendListItemView.class).get(0).performClick();
        invite.findViewById(R.id.delete).performClick();
        Backend.waitFor(() -> {
            synchronized (store) {
                // Success means the store holds a pending "invite" from a to this guild.
                return store.pending("invite").stream().anyMatch(p -> p.userId == a.id && p.targetId == guild.id);
            }
        });
    }
}
