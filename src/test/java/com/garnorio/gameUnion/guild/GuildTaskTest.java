/*
 * Registers and logs in a fresh user, opens today's tasks from the main screen's side menu, and
 * checks the daily-login task already counts that login. The list is polled because the tasks load
 * asynchronously.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.guild.app.TodayTaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuildTaskTest {

    /** Today's tasks from the side menu: the login just made counts. */
    @Test
    public void listsTodayTasks() {
        String name = "task" + System.nanoTime();
        // User creation holds the store's lock, as other writers to the shared store do.
        synchronized (Backend.start().store()) {
            Backend.start().store().addUser(name, "pw", "玩家");
        }
        Backend.login(name, "pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This view is the side-menu entry whose click starts the task list.
        main.findViewById(R.id.zrw).performClick();
        TodayTaskListActivity tasks = Robolectric.buildActivity(TodayTaskListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = ((CarryLoadingListView) tasks.findViewById(R.id.CarryLoadingListView)).getListView();
        // Four tasks are expected, and more than one laid-out child lets the first row be read.
        Backend.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 4 && lv.getChildCount() > 1);
        assertEquals("每日登录", ((TextView) lv.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        // A full 10/10 shows the login made just above is counted.
        assertEquals("10/10", ((TextView) lv.getChildAt(0).findViewById(R.id.txt5)).getText().toString());
    }
}
