/*
 * Paged list of the current user's friends, optionally filtered by the "q" extra read in onCreate.
 * onStart rebuilds the whole list whenever needRefresh is set, which is true on the first start:
 * it re-sets the layout and initList makes a new PagedRequest, gives it the request parameters and
 * loads page 1. Every onStart also refreshes the new-friend badge. onActivityResult patches the
 * current adapter by request code: 1 removes returned entries and asks for a rebuild on the next
 * start, 2 appends returned entries, and 3 removes the row at a returned position.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 我的好友的界面
 * 
 */
public class MyFriendActivity extends BaseActivity {

	/** 好友的父容器 */
	private CarryLoadingListView friendList;
	/** 好友辅助类 */
	private PagedRequest friendListHelper;
	/**
	 * Set in initList; onStart passes it to loadApplyCount, which is safe only because the first
	 * onStart always runs initList first.
	 */
	private Context context;
	/**
	 * Null when the intent has no "q" extra; it is still put into the request as friend_name.
	 */
	private String friendName;
	/** 当重新加载本页面时需要重新刷新列表 */
	private boolean needRefresh = true;

	/**
	 * 初始化对象
	 */
	private void initList() {
		this.context = this;
		// 辅助类
		this.friendListHelper = GuildActions.createLoadingHelper(this.context, new MyFriendTypeToken(this).getType(), "myFriend.list");
		// 适配器需要的参数
		this.friendListHelper.setItemLayouts(new int[] { R.layout.myfriend_item_layout });
		// 好友的父容器
		this.friendList = (CarryLoadingListView) this.findViewById(R.id.CarryLoadingListView);
		// 初始化辅助类和适配器
		this.friendList.setLoadingHelper(this.friendListHelper);
		// 设置分割线的属性
		ListView lv = this.friendList.getListView();
		lv.setDivider(new ColorDrawable(0xffc8c8c8));// 颜色
		// A 0.5dp divider converted to pixels for this screen's density.
		lv.setDividerHeight(AppUtils.dip2px(this, 0.5f));// 高度
		lv.setHeaderDividersEnabled(false);// 禁用头部分割线
		lv.setFooterDividersEnabled(false);// 禁用尾部分割线
		// 距离两边的边距
		int interval = AppUtils.dip2px(this, 8f);
		// 8dp of horizontal padding on both sides, none top or bottom.
		lv.setPadding(interval, 0, interval, 0);
		// Parameters must be set before loadPage, which sends them with page 1.
		this.friendListHelper.setParams(this.buildRequestParams());
		this.friendListHelper.loadPage(1);
	}

	/**
	 * 设置参数
	 * 
	 * @return
	 */
	private GuildRequest buildRequestParams() {
		// 加载参数设置
		GuildRequest params = new GuildRequest();
		// The same api name that createLoadingHelper was given, so the helper finds these
		// parameters.
		TreeMap<String, String> allParameters = params.getOrCreateParams("myFriend.list");
		allParameters.put("current_user_id", UserManager.getUserId());
		allParameters.put("friend_name", this.friendName);
		// 20 rows per page, sent as a string like every other parameter.
		allParameters.put("page_size", "20");
		return params;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data is ignored for every request code, including position removal.
		if (data != null) {
			switch (requestCode) {
			case 1:
				// 去除加进好友列表中的好友
				// 重新刷新数据
				this.needRefresh = true;
				Serializable applySucceedList = data.getSerializableExtra("addSucceedList");
				if (applySucceedList != null) {
					// Raw cast; removeAll matches by equals, so the returned items must compare
					// equal to the adapter's own items.
					ArrayList addSucceedList = (ArrayList) applySucceedList;
					if (this.friendListHelper != null && this.friendListHelper.getAdapter() != null && addSucceedList.size() > 0) {
						
						DataListAdapter<Object> adapter = this.friendListHelper.getAdapter();
						adapter.getDataList().removeAll(addSucceedList);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// Appended to the current adapter with no reload.
			case 2:
				Serializable searchApplySucceedList = data.getSerializableExtra("addSucceedList");
				if (searchApplySucceedList != null) {
					ArrayList addSucceedList = (ArrayList) searchApplySucceedList;
					if (this.friendListHelper != null && this.friendListHelper.getAdapter() != null && addSucceedList.size() > 0) {
						this.friendListHelper.getAdapter().addItems(addSucceedList);
					}
				}
				break;
			// 删除指定position的条目
			case 3:
				// 下标
				int position = data.getIntExtra("position", -1);
				// -1 is the default when no position came back, and it skips removal.
				if (this.friendListHelper != null && this.friendListHelper.getAdapter() != null && position != -1) {
					this.friendListHelper.getAdapter().removeItem(position);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		this.setPageTitle(this.getString(R.string.my_friend));
		Intent intent = this.getIntent();
		// 好友名称
		this.friendName = intent.getStringExtra("q");
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.needRefresh) {
			// Cleared before rebuilding, so later starts keep the existing list unless a result
			// sets it again.
			this.needRefresh = false;
			// Re-setting the layout throws away the old list view, so initList binds to fresh
			// views.
			this.setContentView(R.layout.myfriend_layout);

			// 初始化好友列表
			this.initList();
		}
		// Runs on every start, not only after a rebuild.
		UserActions.loadApplyCount(this.context, ((TextView) this.findViewById(R.id.new_friend_count)));
	}

}
