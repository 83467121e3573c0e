package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildExitApplyListActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.GuildNewMemberListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildApplicationsTest {
    private Store store;
    private Store.Guild guild;
    private Store.User joining, leaving;

    @Before
    public void setUp() {
        store = Backend.start().store();
        String name = "app" + System.nanoTime();
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            joining = apply("join", store.addUser(name + "j", "pw", "新人" + name));
            leaving = apply("exit", store.addUser(name + "e", "pw", "老人" + name));
            guild.members.put(leaving.id, "member");
            guild.joined.put(leaving.id, 0L);
        }
        Backend.login(name, "pw");
    }

    private Store.User apply(String kind, Store.User u) {
        Store.Apply a = new Store.Apply();
        a.id = 500000 + store.applies.size();
        a.kind = kind;
        a.userId = u.id;
        a.targetId = guild.id;
        store.applies.put(a.id, a);
        return u;
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private static ListView list(Activity a, int rows) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows
                && lv.getChildCount() > rows);
        return lv;
    }

    @Test
    public void agreesJoinAndExitApplications() {
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.right_menu_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("0").performClick();
        GuildMemberListActivity members = Robolectric.buildActivity(GuildMemberListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        list(members, 2);
        Backend.waitFor(() -> "1".equals(((TextView) members.findViewById(R.id.exit_apply_count)).getText().toString()));

        members.findViewById(R.id.new_friend_count_box).performClick();
        IntentForResult toJoins = shadowOf(members).getNextStartedActivityForResult();
        GuildNewMemberListActivity joins = Robolectric.buildActivity(GuildNewMemberListActivity.class,
                toJoins.intent).setup().get();
        list(joins, 1).getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> "member".equals(guild.members.get(joining.id)));
        list(joins, 0);
        joins.onBackPressed();
        shadowOf(members).callOnActivityResult(toJoins.requestCode, shadowOf(joins).getResultCode(),
                shadowOf(joins).getResultIntent());
        list(members, 3);

        members.findViewById(R.id.exit_apply_count_box).performClick();
        Intent toExits = shadowOf(members).getNextStartedActivity();
        assertEquals(GuildExitApplyListActivity.class.getName(), toExits.getComponent().getClassName());
        GuildExitApplyListActivity exits = Robolectric.buildActivity(GuildExitApplyListActivity.class, toExits).setup().get();
        list(exits, 1).getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> !guild.members.containsKey(leaving.id));
        list(exits, 0);
    }
}
