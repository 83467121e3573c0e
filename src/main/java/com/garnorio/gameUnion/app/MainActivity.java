/*
 * Home screen with a drawer, a toolbar and a five-tab bottom bar. onCreate builds the search box,
 * then the drawer, then the bottom bar. That order is required because onTabSelected(0), run at
 * the end, uses the search views and forumToolbar found by the first two. Tab changes set the
 * title and show the matching search widgets. CounterService runs while a user id is present. A
 * second back press within two seconds exits the app.
 */
package com.garnorio.gameUnion.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.forum.ForumFragment;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.guild.home.GuildHomeFragment;
import com.garnorio.gameUnion.guild.home.GuildUnionFragment;
import com.garnorio.gameUnion.guild.view.SearchView;
import com.garnorio.gameUnion.message.CounterService;
import com.garnorio.gameUnion.message.conversation.MsgIndexFragment;
import com.garnorio.gameUnion.message.view.ForumToolbarView;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.profile.UserCenterFragment;
import com.garnorio.gameUnion.view.AppUpdater;
import com.garnorio.gameUnion.view.MainBottomBar;

/**
 * MainActivity
 *
 */

public class MainActivity extends BaseActivity {

    FragmentManager fragmentManager;

    /**
     * 创建Fragment
     */
    Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new GuildHomeFragment();
                break;
            case 1:
                fragment = new GuildUnionFragment();
                break;
            case 2:
                fragment = new MsgIndexFragment();
                break;
            case 3:
                fragment = new ForumFragment();
                break;
            case 4:
                fragment = new UserCenterFragment();
                break;
        }
        return fragment;
    }

    public int currentTab;
    private Intent counterIntent;

    private long lastBackTime;

    /**
     * Tab变更
     *
     * @param position 选中的Tab位置
     */
    void onTabSelected(int position) {
        // 设置标题
        if (position == 2) {
            toolbar.setTitle(R.string.bottom_bar_msg);
        } else if (position == 3) {
            toolbar.setTitle(R.string.bottom_bar_sns);
        } else if (position == 4) {
            toolbar.setTitle(R.string.bottom_bar_my);
        }

        // Tab 1 shows the union search layout and tab 0 the search view. Every other tab hides
        // both. Tabs 0 and 1 leave the toolbar title unchanged here.
        searchLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        searchView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        forumToolbar.setCurrentIndex(position);
    }

    public DrawerLayout drawerLayout = null;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * 初始化DrawerLayout
     */
    private void initDrawer() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerToggle = new ActionBarDrawerToggle(this,
                this.drawerLayout, toolbar, 0, 0);
        this.drawerToggle.syncState();
        this.drawerLayout.setDrawerListener(drawerToggle);
        // forumToolbar is found here rather than in initBottomBar, so initDrawer must run before
        // the first onTabSelected call.
        forumToolbar = (ForumToolbarView) findViewById(R.id.forum_toolbar);
        GuildActions.loadRecommendKeywords(this, (TextView) findViewById(R.id.search_text));
    }

    private SearchView searchView;
    private LinearLayout searchLayout;

    /**
     * 初始化搜索功能
     */
    private void initSearch() {
        ((TextView) findViewById(R.id.title)).setText(R.string.bottom_bar_union);
        searchView = (SearchView) findViewById(R.id.search_view);
        searchLayout = (LinearLayout) findViewById(R.id.layout_union);
        Intent searchIntent = new Intent(this, SearchAllActivity.class);
        // The search view's target captures the search_text content at this moment.
        // SearchClickListener instead reads it again on every click.
        searchView.setSearchTarget(searchIntent, null,
                ((TextView) findViewById(R.id.search_text)).getText().toString());
        findViewById(R.id.search_btn).setOnClickListener(
                new SearchClickListener(this));
    }

    public ForumToolbarView forumToolbar;
    private MainBottomBar bottomBar;

    /**
     * 初始化底部tab
     */
    private void initBottomBar() {
        AppUpdater updater = new AppUpdater();
        updater.checkUpdate(this, false, null);
        bottomBar = (MainBottomBar) findViewById(R.id.bottom_tab_bar);
        bottomBar.setCallBack(new TabChangeListener(this));
        // Selecting tab 0 on the bar is followed by an explicit onTabSelected(0), so the title and
        // search widgets match the first tab from the start.
        bottomBar.setSelected(0);
        onTabSelected(0);
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one only shows a toast and records the
        // time. For example, presses at 0 and 1500 ms exit the app, while presses at 0 and 2500 ms
        // show the toast again.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            UnionApplication.getInstance().exitApp();
            finish();
        }
    }

    /**
     * 是否被停止了
     */
    private boolean serviceStartPending = true;

    /**
     * Activity onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 从InitiateActivity启动时不恢复保存的状态
        Intent intent = getIntent();
        // SplashCountDownTimer sets this extra to true.
        boolean isInitiateActivity = intent.getBooleanExtra("isInitiateActivity", false);
        if (isInitiateActivity) {
            savedInstanceState = null;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        this.fragmentManager = getSupportFragmentManager();
        this.counterIntent = new Intent(this, CounterService.class);
        initSearch();
        initDrawer();
        initBottomBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.counterIntent != null) {
            this.stopService(this.counterIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userId = UserManager.getUserId();
        // The service is started only once per non-empty user id. If the id is empty on a later
        // resume, the service is stopped and will start again after a login.
        if (userId != null && !userId.equals("") && serviceStartPending) {
            serviceStartPending = false;
            this.startService(this.counterIntent);
        } else if (counterIntent != null && UserManager.getUserId().equals("")) {
            serviceStartPending = true;
            stopService(counterIntent);
        }
    }

}
