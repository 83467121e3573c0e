/*
 * Drives CarryLoadingListView through a PagedRequest against the local server. It checks that
 * pages load until the data runs out and the footer shows the "complete" text, and that a failed
 * load shows a retry button that loads the list again.
 */
package com.garnorio.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarryLoadingListViewTest {
    private Activity activity;
    private CarryLoadingListView listView;
    private PagedRequest request;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.setupActivity(Activity.class);
        // The layout's root is the list view itself, so the inflated view can be cast straight to
        // CarryLoadingListView.
        listView = (CarryLoadingListView) activity.getLayoutInflater().inflate(R.layout.carry_loading_listview, null);
        activity.setContentView(listView);
        // Items are parsed as a list of AppInfo, under the single request name used for the
        // search.
        request = BaseHelper.createLoadingHelper(activity,
                new TypeToken<Map<String, ResultVo<ArrayList<AppInfo>>>>() {}.getType(), "search.packageListForGuild");
        request.setItemLayouts(new int[]{R.layout.search_selected_item_layout});
        GuildRequest params = new GuildRequest();
        // A page size of 4 with the seed data makes the results span two pages.
        params.getOrCreateParams("search.packageListForGuild").put("page_size", "4");
        request.setParams(params);
        // Attaching the helper lets the list view show the footer and load more as it scrolls.
        listView.setLoadingHelper(request);
    }

    private TextView footer() {
        // The footer text view, looked up again on each call, which shows the load state.
        return (TextView) activity.findViewById(R.id.loading_smail_reload_btn);
    }

    @Test
    public void loadsPageOneThenTwoThenNoMore() {
        // Only page 1 is requested here; page 2 is fetched by the view itself.
        request.loadPage(1);
        // The six seed games: four on page 1; the footer then shows and page 2 brings the rest.
        Backend.waitFor(() -> request.getLoadState() == LoadingState.STATE_COMPLETE);
        // Six items with a page size of 4 make page 1 hold 4 and page 2 hold 2. The short second
        // page ends loading with the current page at 2.
        assertEquals(2, request.currentPage);
        assertEquals(6, request.getAdapter().getCount());
        assertEquals(View.VISIBLE, footer().getVisibility());
        assertEquals(activity.getString(R.string.load_complete), footer().getText().toString());
    }

    @Test
    public void errorShowsRetryThatLoadsAgain() {
        String url = System.getProperty("apicenter.url");
        // Port 1 on the loopback address refuses connections, so the request fails right away.
        System.setProperty("apicenter.url", "http://127.0.0.1:1");
        request.loadPage(1);
        Backend.waitFor(() -> request.getLoadState() == LoadingState.STATE_ERROR);
        View retry = activity.findViewById(R.id.error_retrybtn);
        // The retry button's parent, which is the error panel, has to be visible.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());

        // The real URL is restored before the retry so that the second load can succeed.
        System.setProperty("apicenter.url", url);
        retry.performClick();
        Backend.waitFor(() -> request.getLoadState() == LoadingState.STATE_COMPLETE);
        assertEquals(6, request.getAdapter().getCount());
    }
}
