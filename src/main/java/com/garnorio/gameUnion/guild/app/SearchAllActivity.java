/*
 * Runs one search.all request for the keyword in the "q" extra and shows the first results of four
 * categories: guilds, users, games and forum topics. onResult hands each category's list to its
 * own SearchAllItemView. With each list it passes that category's API name, the same names
 * MoreSearchActivity uses, and the keyword. A failed reply shows the server's message, and a null
 * reply shows a general toast.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.guild.view.SearchAllItemView;
import com.garnorio.gameUnion.guild.view.SearchView;
import com.garnorio.gameUnion.guild.vo.SearchAllList;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.TreeMap;

public class SearchAllActivity extends BaseLoadingActivity {

	private SearchAllItemView guildResultView;
	private SearchAllItemView userResultView;
	private SearchAllItemView gameResultView;
	private SearchAllItemView forumResultView;
	private SearchView searchView;

	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_all_layout);
		guildResultView = (SearchAllItemView) findViewById(R.id.guild);
		userResultView = (SearchAllItemView) findViewById(R.id.user);
		gameResultView = (SearchAllItemView) findViewById(R.id.game);
		forumResultView = (SearchAllItemView) findViewById(R.id.fum);
		searchView = (SearchView) findViewById(R.id.search_view);
		keyword = getIntent().getStringExtra("q");
		// Passing no category name makes a new search from this page reopen this all-category
		// view.
		searchView.setSearchTarget(new Intent(this, SearchAllActivity.class), null, keyword);
		TextView searchText = (TextView) findViewById(R.id.search_text);
		searchText.setText(keyword);

		loadSearchData();

		// loadingView comes from the base class and may be null; when it exists, it gets the
		// no-result text.
		if (loadingView != null) {
			loadingView.setNoContent(getString(R.string.no_serach));
		}
	}

	private void loadSearchData() {
		GuildRequest params = buildSearchParams();

		loadData(new SearchAllListTypeToken(this).getType(), params, "search.all");

	}

	/**
	 * 搜索所用请求
	 */
	private GuildRequest buildSearchParams() {
		GuildRequest params = new GuildRequest();
		TreeMap<String, String> stringParams = params.getOrCreateParams("search.all");

		stringParams.put("q", keyword);
		stringParams.put("page_size", "30");
		return params;
	}

	@Override
	public void onResult(ResultVo<?> result) {
		if (result != null) {

			if (result != null && result.isSuccess && result.results != null) {
				SearchAllList allResults = (SearchAllList) result.results;

				// Each view also gets the API name for its category and the keyword.
				guildResultView.showResults(allResults.guildList.results, "search.guildList", keyword);
				userResultView.showResults(allResults.userList.results, "search.userList", keyword);
				gameResultView.showResults(allResults.gameList.results, "search.packageListForGuild", keyword);
				forumResultView.showResults(allResults.forumList.results, "search.forumTopicList", keyword);

			} else {

				// Failed replies show the message the server sent.
				Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
			}

		} else {

			Toast.makeText(this, getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
		}
	}

}
