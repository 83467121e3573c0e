/*
 * Hosts a game's detail screen: three fragment pages in a LionViewpager, paired with a TabBarView,
 * plus buttons to create a guild and to open search. onCreate reads appId, the forum URL, the
 * title, an optional back intent and the starting page from the launching intent. It then builds
 * the pager and the tabs, and both start on currentItem. On back, the supplied back intent, if
 * any, is launched before the normal finish.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.garnorio.component.viewPager.FragmentArrayAdapter;
import com.garnorio.component.viewPager.LionViewpager;
import com.garnorio.component.viewPager.TabBarView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.guild.home.GameIntroFragment;
import com.garnorio.gameUnion.guild.home.GuildListFragment;
import com.garnorio.gameUnion.guild.home.GuildTabFragment;
import com.garnorio.gameUnion.user.UserManager;


public class GameDetailActivity extends BaseActivity implements
		OnClickListener {

	LionViewpager pager;
	TabBarView tabBar;
	private FragmentArrayAdapter pagerAdapter;
	private String appId;

	private String httpUrl;

	private Intent backIntent;

	/**
	 * Index of the starting page, from the "currentItem" extra and defaulting to 0 (the first
	 * fragment); both the pager and the tab bar are set to it.
	 */
	private int currentItem;

	private void initTabs() {
		String[] title = getResources().getStringArray(R.array.game_detail_tab);
		tabBar.setData(title);
		tabBar.setCallBack(new GameDetailPageListener(this));
		tabBar.selectTab(currentItem);
	}

	private void initPager() {

		Bundle appIdBundle=new Bundle();
		appIdBundle.putString("appId", appId);
		
		Bundle httpUrlBundle=new Bundle();
		httpUrlBundle.putString("httpUrl",httpUrl);

		// Fragment classes and argument bundles pair by index: the guild list and the game intro
		// both get "appId", and the third page gets "httpUrl", which carries the intent's
		// "forum_area_url" value.
		pagerAdapter = new FragmentArrayAdapter(
				this.getSupportFragmentManager(), new Class[] {
						GuildListFragment.class, GameIntroFragment.class,
						GuildTabFragment.class }, new Bundle[] {appIdBundle, appIdBundle,
						httpUrlBundle });
		pager = (LionViewpager) findViewById(R.id.detail_pager_view);
		// With three pages, a limit of 2 keeps every page alive once it is created, whichever page
		// is showing, so switching tabs does not rebuild a fragment.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentItem);
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onBackPressed() {
		// The back intent is optional; when it is absent, back behaves as usual.
		if (backIntent != null) {
			this.startActivity(backIntent);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.add_guild_btn) {
			if (UserManager.checkLogin(this, true)) {
				Intent intent = new Intent(this, GuildCreateActivity.class);
				// The game selection this screen was launched with is forwarded as "selectGame";
				// GuildCreateActivity preselects it when the list is non-empty.
				intent.putExtra("selectGame", this
						.getIntent().getSerializableExtra("selectGame"));
				intent.putExtra("toMyGuild", true);
				this.startActivity(intent);
			}
		} else if (viewId == R.id.search_btn) {
			Intent intent = new Intent(this, SearchAllActivity.class);
			// The search screen is not started here; the prepared intent is handed to
			// SearchDialog.
			new SearchDialog(this, intent, null).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appId = this.getIntent().getStringExtra("appId");
		httpUrl=this.getIntent().getStringExtra("forum_area_url");
		backIntent = this.getIntent().getParcelableExtra("backIntent");
		String title = this.getIntent().getStringExtra("title");
		this.setPageTitle(title);
		currentItem = this.getIntent().getIntExtra("currentItem", 0);
		this.setContentView(R.layout.guild_game_detail_layout);
		tabBar = (TabBarView) findViewById(R.id.tab_child_box);

		findViewById(R.id.add_guild_btn).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		 ImageButton searchBtn=(ImageButton)findViewById(R.id.search_btn);
		 searchBtn.setOnClickListener(this);

		// pager is assigned inside initPager, so it is set before initTabs wires the tab bar and
		// selects the starting tab.
		initPager();
		initTabs();
	}
}
