package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildCreateActivity;
import com.garnorio.gameUnion.guild.app.GuildSelectGameListActivity;
import com.garnorio.gameUnion.guild.dialog.CreateUnionSuccessDialog;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;
import com.garnorio.gameUnion.user.app.MyGuildActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildCreateTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    private static ListView list(Activity a) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getChildCount() > 2);
        return lv;
    }

    @Test
    public void createsGuildWithSearchedGameAndInvitesFriend() {
        String name = "create" + System.nanoTime();
        Store.User friend;
        synchronized (store) {
            Store.User me = store.addUser(name, "pw", "会长" + name);
            friend = store.addUser(name + "f", "pw", "好友" + name);
            me.friends.add(friend.id);
            friend.friends.add(me.id);
        }
        Backend.login(name, "pw");
        MyGuildActivity my = Robolectric.buildActivity(MyGuildActivity.class).setup().get();
        my.findViewById(R.id.add_guild_btn).performClick();
        GuildCreateActivity create = Robolectric.buildActivity(GuildCreateActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();

        // pick a game found by the picker's search
        create.findViewById(R.id.guild_choose_game).performClick();
        IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        ActivityController<GuildSelectGameListActivity> pc =
                Robolectric.buildActivity(GuildSelectGameListActivity.class, pick.intent).setup();
        GuildSelectGameListActivity picker = pc.get();
        list(picker);
        picker.findViewById(R.id.search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText("龙城");
        search.findViewById(R.id.search_btn).performClick();
        pc.pause().newIntent(shadowOf(picker).getNextStartedActivity()).resume();
        ViewGroup row = (ViewGroup) list(picker).getChildAt(1);
        row.getChildAt(0).performClick();
        picker.findViewById(R.id.selectResultView_confirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(create).callOnActivityResult(pick.requestCode, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());

        ((EditText) create.findViewById(R.id.guild_name)).setText(name);
        ((EditText) create.findViewById(R.id.guild_slogan)).setText("一起玩");
        create.findViewById(R.id.create_btn).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateUnionSuccessDialog);
        Store.Guild guild;
        synchronized (store) {
            guild = store.guild(name);
            assertEquals(List.of(2), guild.games);
        }

        // invite the friend from the success dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent invite = shadowOf(create).getNextStartedActivity();
        assertEquals(DeleteFriendActivity.class.getName(), invite.getComponent().getClassName());
        DeleteFriendActivity friends = Robolectric.buildActivity(DeleteFriendActivity.class, invite).setup().get();
        Backend.waitFor(() -> friends.findViewById(R.id.CarryLoadingListView) != null
                && ((CarryLoadingListView) friends.findViewById(R.id.CarryLoadingListView)).getListView().getCount() > 0);
        friends.findViewById(R.id.delete_all).performClick();
        friends.findViewById(R.id.delete).performClick();
        Backend.waitFor(friends::isFinishing);
        synchronized (store) {
            assertEquals(1, store.pending("invite").stream()
                    .filter(a -> a.userId == friend.id && a.targetId == guild.id).count());
        }
    }
}
