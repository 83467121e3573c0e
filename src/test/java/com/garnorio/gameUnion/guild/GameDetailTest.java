/*
 * Follows the first game on guild 101's page into GameDetailActivity. It checks the header texts,
 * the screenshot strip and its viewer, and the download-then-install flow driven by
 * DownloadManager's completion broadcast. It also checks the guild list tab and the forum page. It
 * then registers the game's package as installed and rebuilds the screen from the same intent to
 * check that the button launches the game. idle, text and page are small helpers for advancing the
 * looper, reading a TextView and finding a pager fragment.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.BigPicLookActivity;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.home.GuildListFragment;
import com.garnorio.gameUnion.guild.home.GuildTabFragment;
import com.garnorio.gameUnion.guild.view.DetailScreensView;
import com.garnorio.gameUnion.guild.vo.ScreenshotVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Advances the main looper by ms; idle(0) runs only tasks that are already due, without moving
     * the clock.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Guild 101's first game row opens the game on its intro tab. */
    private Intent gameOfGuild() {
        // Waits until guild 101's game box has a row, then taps the first row and returns the
        // intent it started.
        GuildIndexActivity guild = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "101")).setup().get();
        LinearLayout games = guild.findViewById(R.id.guild_game_box);
        Backend.waitFor(() -> games.getChildCount() > 0);
        games.getChildAt(0).performClick();
        return shadowOf(guild).getNextStartedActivity();
    }

    private static TextView text(GameDetailActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments. If none is
     * found it throws an AssertionError carrying the type, so the test fails at this point.
     */
    private static Fragment page(GameDetailActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void detailShowsGuildsIntroForumAndDownloads() {
        Intent intent = gameOfGuild();
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        idle(200);
        Backend.waitFor(() -> text(detail, R.id.app_name).getText().toString().equals("星海征途"));
        assertEquals("大小：50.0M 类型：角色扮演", text(detail, R.id.app_category).getText().toString());
        assertEquals("在浩瀚星海中组建舰队，与公会伙伴一起开拓新的星域。", text(detail, R.id.game_des).getText().toString());
        // two screenshots; a tap opens the viewer with both large pictures
        ViewGroup shots = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.detail_screens)).getChildAt(0);
        assertEquals(2, shots.getChildCount());
        shots.getChildAt(1).performClick();
        BigPicLookActivity viewer = Robolectric.buildActivity(BigPicLookActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.big_pic_viewpager)).getAdapter().getCount());
        // filled again, the strip shows the new shots only
        ScreenshotVo shot = new ScreenshotVo();
        shot.preview = "http://img.vendor.example/static/game2_shot1_s.png";
        DetailScreensView strip = detail.findViewById(R.id.detail_screens);
        // Filling the strip with one shot leaves one thumbnail instead of three, so setDatas
        // replaces the earlier two rather than adding to them.
        strip.setDatas(new ArrayList<>(List.of(shot)));
        assertEquals(1, ((ViewGroup) strip.getChildAt(0)).getChildCount());

        // not installed: the button downloads; the finished file goes to the installer
        detail.findViewById(R.id.download_btn).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        // The query's first row is taken to be the download the button just queued; its id is used
        // to find the request and to announce its completion.
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals("http://dl.vendor.example/apk/starsea.apk", c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(dm).getRequest(id));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // idle(0) lets the work posted by the completion receiver run before the install intent is
        // read.
        idle(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent is ACTION_VIEW with the apk MIME type, and its data is the
        // request's destination file.
        assertEquals(request.getDestination(), install.getData());

        // the guild tab lists the game's guilds; a row opens its page
        ViewGroup tabs = detail.findViewById(R.id.tab_child_box);
        tabs.getChildAt(0).performClick();
        idle(200);
        // Tapping tab 0 moves the pager to page 0, where the guild list lives.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.detail_pager_view)).getCurrentItem());
        ListView guilds = ((CarryLoadingListView) page(detail, GuildListFragment.class).getView()).getListView();
        // The test waits for more than two adapter items, then clicks the item at position 1,
        // which must open guild 101.
        Backend.waitFor(() -> guilds.getAdapter().getCount() > 2);
        guilds.getAdapter().getView(1, null, guilds).performClick();
        assertEquals("101", shadowOf(detail).getNextStartedActivity().getStringExtra("guildId"));
        // swiping to the forum page selects its tab and shows the game's forum
        ((ViewPager) detail.findViewById(R.id.detail_pager_view)).setCurrentItem(2);
        idle(200);
        assertTrue(tabs.getChildAt(2).isSelected());
        WebView forum = (WebView) page(detail, GuildTabFragment.class).getView();
        assertEquals("http://bbs.vendor.example/web/forum/1", shadowOf(forum).getLastLoadedUrl());

        // installed: the button launches the game
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.starsea");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.starsea";
        info.activityInfo.name = "com.example.starsea.Main";
        shadowOf(app.getPackageManager()).addPackage("com.example.starsea");
        // Registering the package and a launcher activity for it makes the rebuilt screen find the
        // game installed. The button then shows the run_game text, and a tap starts that package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        GameDetailActivity again = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        idle(200);
        Backend.waitFor(() -> text(again, R.id.download_btn).getText().toString().equals(again.getString(R.string.run_game)));
        again.findViewById(R.id.download_btn).performClick();
        assertEquals("com.example.starsea", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
