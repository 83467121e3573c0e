/*
 * Seeds two friend requests, from x and from y to me, straight into the store, then checks
 * MyFriendActivity's badge shows 2. It opens NewFriendActivity for a result and agrees to x's
 * request, then switches the screen to rejecting and uses the same row button on y's. The store
 * must then hold x as my only friend and y's request as "deleted". After going back, the result is
 * passed to the list through FriendsTest.parceled, and the list must show x alone.
 */
package com.garnorio.gameUnion.user;

import static com.garnorio.gameUnion.user.FriendsTest.names;
import static com.garnorio.gameUnion.user.FriendsTest.parceled;
import static com.garnorio.gameUnion.user.FriendsTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.app.NewFriendActivity;
import com.garnorio.gameUnion.user.view.MyFriendListItemView;
import com.garnorio.gameUnion.user.view.MyFriendNewListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import apicenter.Store;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    /**
     * Adds a friend request under the store's lock with id 800000 plus the current number of
     * requests; with five requests stored the new one gets 800005, and the next call gets 800006
     * because the map has grown by one.
     */
    private Store.Apply apply(Store.User from, Store.User to) {
        synchronized (store) {
            Store.Apply a = new Store.Apply();
            a.id = 800000 + store.applies.size();
            a.kind = "friend";
            a.userId = from.id;
            a.targetId = to.id;
            a.description = "加我吧";
            store.applies.put(a.id, a);
            return a;
        }
    }

    /**
     * Finds the row's index by nickname and clicks the agree button of the row view at that index,
     * which relies on names and views listing rows in the same order; an unknown name gives index
     * -1 and get throws.
     */
    private void agree(NewFriendActivity screen, String name) {
        List<String> rows = names(screen, MyFriendNewListItemView.class);
        views(screen.getWindow().getDecorView(), MyFriendNewListItemView.class).get(rows.indexOf(name))
                .findViewById(R.id.agree).performClick();
    }

    @Test
    public void agreesAndDeletesRequests() {
        String tag = "" + System.nanoTime();
        Store.User me, x, y;
        synchronized (store) {
            me = store.addUser("nf" + tag, "pw1234", "主" + tag);
            x = store.addUser("nx" + tag, "pw1234", "申甲" + tag);
            y = store.addUser("ny" + tag, "pw1234", "申乙" + tag);
        }
        apply(x, me);
        Store.Apply fromY = apply(y, me);
        Backend.login(me.username, "pw1234");
        MyFriendActivity list = Robolectric.buildActivity(MyFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class)).setup().get();
        TextView badge = list.findViewById(R.id.new_friend_count);
        // The badge fills in asynchronously, so the test polls until it reads 2.
        Backend.waitFor(() -> badge.getText().toString().equals("2"));

        list.findViewById(R.id.new_friend_count_box).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, opened.intent)
                .setup().get();
        Backend.waitFor(() -> names(requests, MyFriendNewListItemView.class).size() == 2);

        agree(requests, x.nickName);
        // After agreeing to x, only y's request remains in the list.
        Backend.waitFor(() -> names(requests, MyFriendNewListItemView.class).equals(List.of(y.nickName)));
        // 切换到拒绝，再点 y 的按钮
        requests.findViewById(R.id.login).performClick();
        // After the switch, the same row button acts on y's request as a rejection.
        agree(requests, y.nickName);
        Backend.waitFor(() -> names(requests, MyFriendNewListItemView.class).isEmpty());
        synchronized (store) {
            // List.copyOf turns the friend collection into a list so it can be compared with
            // List.of.
            assertEquals(List.of(x.id), List.copyOf(me.friends));
            assertEquals("deleted", fromY.status);
        }

        // The back press ends the screen; its result code and Intent are then handed to the list
        // by hand.
        requests.onBackPressed();
        shadowOf(list).receiveResult(opened.intent, shadowOf(requests).getResultCode(),
                parceled(shadowOf(requests).getResultIntent()));
        // The list must refresh to show x, the one accepted friend.
        Backend.waitFor(() -> names(list, MyFriendListItemView.class).equals(List.of(x.nickName)));
    }
}
