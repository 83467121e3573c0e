/*
 * Hosts three MyGuildListFragment pages, each told by an "api" argument which list to load:
 * managed guilds, joined guilds and invitations received. The invitation page also gets a button
 * flag and its own item layout. The currentItem extra chooses the starting page in both the pager
 * and the tab bar, so it is read before initPager and initTabs run. The add button opens guild
 * creation after a login check.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.component.viewPager.FragmentArrayAdapter;
import com.garnorio.component.viewPager.LionViewpager;
import com.garnorio.component.viewPager.TabBarView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.app.GuildCreateActivity;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.profile.MyGuildListFragment;

/**
 * 我的公会 (嵌套我的管理公会和我加入的公会）
 * 
 */
public class MyGuildActivity extends BaseActivity implements View.OnClickListener {

	/** 页面容器 */
	LionViewpager viewPager;
	/** pager的标签 */
	TabBarView tabBar;
	/** pager调转到的标签 */
	private int currentItem;

	/** pager的适配器 */
	private FragmentArrayAdapter pagerAdapter;

	/** 初始化标签 */
	private void initTabs() {
		// 显示在顶部的标题
		String[] titles = this.getResources().getStringArray(R.array.myguild_member_list_menu);
		// 设置标题
		tabBar.setData(titles);
		// 回调函数
		tabBar.setCallBack(new MyGuildPageListener(this));
		// 选中哪一个标签
		tabBar.selectTab(currentItem);
	}

	/** 初始化Pager */
	private void initPager() {
		// Built first, but placed second in the page order below.
		Bundle bundle_joined = new Bundle();
		bundle_joined.putString("api", "guild.myJoinedGuild");// 我加入的公会

		Bundle bundle_manage = new Bundle();// 我管理的公会
		bundle_manage.putString("api", "guild.myManagedGuild");
		
		Bundle bundle_invite = new Bundle();// 邀请我的
		bundle_invite.putString("api", "guild.beInvitedJoinGuildList");
		// Only the invitation page asks its fragment to show item buttons.
		bundle_invite.putBoolean("isShowBtn", true);

		bundle_invite.putInt("layout_id", R.layout.myguild_item_invited_layout);
		// 装载每一个页面
		Class<?>[] fragments = new Class<?>[] { MyGuildListFragment.class, MyGuildListFragment.class,
				MyGuildListFragment.class };
		// Array order sets page order: managed, joined, invited. The tab titles array must list
		// them in the same order.
		Bundle[] args = new Bundle[] { bundle_manage, bundle_joined, bundle_invite };
		pagerAdapter = new FragmentArrayAdapter(getSupportFragmentManager(), fragments, args);
		viewPager = (LionViewpager) this.findViewById(R.id.detail_pager_view);
		// A limit of length-1, here 2, keeps all three pages alive while the user swipes.
		viewPager.setOffscreenPageLimit((fragments.length - 1));
		// 适配器
		viewPager.setAdapter(pagerAdapter);
		// Defaults to 0, the managed-guild page.
		viewPager.setCurrentItem(this.currentItem);
		// 回调函数
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_guild_btn:
			//显示创建公会界面
			if (UserManager.checkLogin(this, true)) {
				// Reached only when checkLogin returns true.
				Intent intent = new Intent(this, GuildCreateActivity.class);
				// 从我的公会跳转过去
				intent.putExtra("toMyGuild", false);
				// The "toMyGuild" flag is sent as false.
				startActivity(intent);
				
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		setPageTitle(getString(R.string.my_guild));
		this.setContentView(R.layout.myguild_layout);
		this.findViewById(R.id.add_guild_btn).setOnClickListener(this);
		this.tabBar = (TabBarView) findViewById(R.id.tab_child_box);
		Intent intent = getIntent();
		// Read before initPager and initTabs, which both use it to select the start page.
		this.currentItem = intent.getIntExtra("currentItem", 0);
		// 初始化Pager
		initPager();
		// 初始化菜单
		initTabs();

	}

}
