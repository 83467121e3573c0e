package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.guild.app.GuildDataActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.app.PresidentSponsorRecruitActivity;
import com.garnorio.gameUnion.guild.app.TodayTaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildPresidentTest {
    private Store store;
    private String name;

    @Before
    public void setUp() {
        store = Backend.start().store();
        name = "pres" + System.nanoTime();
        synchronized (store) {
            store.addUser(name, "pw", "会长");
        }
        Backend.login(name, "pw");
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    @Test
    public void postsRecruitmentAndShowsGuildData() {
        Store.Guild guild;
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.user(name));
        }
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.guild_icon).performClick();
        GuildSettingActivity settings = Robolectric.buildActivity(GuildSettingActivity.class,
                shadowOf(index).getNextStartedActivityForResult().intent).setup().get();
        Backend.waitFor(() -> ((TextView) settings.findViewById(R.id.guild_id)).length() > 0);

        settings.findViewById(R.id.sponsorRecruit).performClick();
        PresidentSponsorRecruitActivity recruit = Robolectric.buildActivity(PresidentSponsorRecruitActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) recruit.findViewById(R.id.content)).setText("招募" + name);
        recruit.findViewById(R.id.create_btn).performClick();
        stored(() -> store.recruits.stream().anyMatch(r -> ("招募" + name).equals(r.get("recruit_description"))
                && r.get("guild_id").equals("" + guild.id)));
        Backend.waitFor(recruit::isFinishing);

        settings.findViewById(R.id.guild_data).performClick();
        GuildDataActivity data = Robolectric.buildActivity(GuildDataActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> ((TextView) data.findViewById(R.id.txt1)).getText().toString().equals("Lv.1"));
        assertEquals(data.getString(R.string.people_count, "1"), ((TextView) data.findViewById(R.id.txt5)).getText().toString());
    }

    @Test
    public void listsTodayTasksFromTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.zrw).performClick();
        TodayTaskListActivity tasks = Robolectric.buildActivity(TodayTaskListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = ((CarryLoadingListView) tasks.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 4 && lv.getChildCount() > 1);
        assertEquals("每日登录", ((TextView) lv.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        assertEquals("10/10", ((TextView) lv.getChildAt(0).findViewById(R.id.txt5)).getText().toString());
    }
}
