/*
 * Shows the paged full results of one search category for the query in the "q" extra. The "type"
 * extra selects the category: 1 for guilds, 2 for users, 3 for packages and 4 for forum topics.
 * That value picks the API method, the Gson type token and the category name. initSearchType must
 * run before initListView, because initListView configures the loading helper that initSearchType
 * creates. The list then loads page 1 with 30 items per page.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.SearchView;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.TreeMap;

public class MoreSearchActivity extends BaseActivity {

	/**
	 * Category from the "type" extra; 0 when the extra is missing.
	 */
	private int searchType;
	private PagedRequest loadingHelper;
	private CarryLoadingListView resultListView;
	private String query;
	private String typeName;
	private String apiName;

	/**
	 * 初始化搜索类型
	 */
	private void initSearchType() {
		// Only the values 1 to 4 assign apiName, loadingHelper and typeName.
		switch (searchType) {
			case 1:
				apiName = "search.guildList";
				loadingHelper = GuildActions.createLoadingHelper(this, new GuildSearchTypeToken(this).getType(), apiName);
				typeName = "guild";
				break;
			case 2:
				apiName = "search.userList";
				loadingHelper = GuildActions.createLoadingHelper(this, new UserSearchTypeToken(this).getType(), apiName);
				typeName = "user";
				break;
			case 3:
				apiName = "search.packageListForGuild";
				loadingHelper = GuildActions.createLoadingHelper(this, new AppSearchTypeToken(this).getType(), apiName);
				typeName = "package";
				break;
			case 4:

				apiName = "search.forumTopicList";
				loadingHelper = GuildActions.createLoadingHelper(this, new ForumSearchTypeToken(this).getType(), apiName);
				typeName = "forum";
				break;

		}

		SearchView searchView = (SearchView) findViewById(R.id.search_view);
		// A new search from this page reopens this activity with the same type, so the category
		// stays fixed while the query changes.
		searchView.setSearchTarget(new Intent(this, MoreSearchActivity.class).putExtra("type", searchType), typeName,
				query);

	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		// Every result row uses the same item layout.
		int[] items = new int[]{R.layout.search_selected_item_layout};
		loadingHelper.setItemLayouts(items);

		resultListView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		resultListView.setLoadingHelper(loadingHelper);

		ListView listView = resultListView.getListView();

		listView.setDivider(new ColorDrawable(0xffc8c8c8));
		listView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(AppUtils.dip2px(this, 8f), 0, AppUtils.dip2px(this, 8f), 0);

		// Parameters are set before the first page request, so page 1 already carries the query.
		loadingHelper.setParams(buildSearchParams());
		loadingHelper.loadPage(1);
	}

	/**
	 * 搜索所用请求
	 */
	private GuildRequest buildSearchParams() {
		GuildRequest params = new GuildRequest();
		TreeMap<String, String> stringParams = params.getOrCreateParams(apiName);

		stringParams.put("q", query);
		// Fixed page size sent with every page request built from these parameters.
		stringParams.put("page_size", "30");
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchType = getIntent().getIntExtra("type", 0);
		query = getIntent().getStringExtra("q");
		setContentView(R.layout.more_search_layout);
		TextView searchTitle = (TextView) findViewById(R.id.search_text);
		searchTitle.setText(query);
		// 初始化加载类型
		initSearchType();
		// 初始化列表
		initListView();

	}

}
