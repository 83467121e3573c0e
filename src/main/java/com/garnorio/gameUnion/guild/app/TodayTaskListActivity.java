/*
 * Shows a paged list loaded from user.myTaskStatusForGuild, one today_task_list_item row per
 * entry, in a CarryLoadingListView styled like the search result lists.
 */
package com.garnorio.gameUnion.guild.app;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 公会今日任务
 */
public class TodayTaskListActivity extends BaseActivity {

	PagedRequest taskLoadingHelper;
	CarryLoadingListView taskListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.today_task_title));
		setContentView(R.layout.today_task_layout);
		// 初始化任务列表
		initTaskList();
		// Must follow initTaskList, which creates the helper. The first page is requested without
		// setting any parameters, unlike the search pages.
		taskLoadingHelper.loadPage(1);

	}

	private void initTaskList() {
		taskLoadingHelper = GuildActions.createLoadingHelper(this, new TodayTaskListTypeToken(this).getType(),
				"user.myTaskStatusForGuild");

		int[] items = new int[]{R.layout.today_task_list_item};
		taskLoadingHelper.setItemLayouts(items);

		taskListView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);

		ListView listView = taskListView.getListView();

		listView.setDivider(new ColorDrawable(0xffc8c8c8));
		listView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(AppUtils.dip2px(this, 8f), 0, AppUtils.dip2px(this, 8f), 0);
		// The helper is attached only after the list styling is applied.
		taskListView.setLoadingHelper(taskLoadingHelper);
	}

}
