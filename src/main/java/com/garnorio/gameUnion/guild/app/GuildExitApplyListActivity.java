/*
 * Lists the pending requests to leave one guild, paged through the "guildMember.exitApplyList"
 * action. onCreate reads "guildId" from the intent. With a non-empty id it builds the loader once,
 * styles the list and loads page 1. With a missing or empty id, no loader is built and nothing is
 * requested.
 */
package com.garnorio.gameUnion.guild.app;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.TreeMap;

/**
 * 公会退会申请界面
 * 
 * 
 */
public class GuildExitApplyListActivity extends BaseActivity {

	PagedRequest loadingHelper;

	CarryLoadingListView loadingListView;

	String guildId;

	private void initList() {
		// Creates and configures the loader only the first time; later calls keep it and only
		// rebind the list view.
		if (loadingHelper == null) {
			loadingHelper = GuildActions.createLoadingHelper(this,
					new GuildExitApplyUserTypeToken(this).getType(), "guildMember.exitApplyList");
			loadingHelper
					.setItemLayouts(new int[] { R.layout.guild_exitapply_list_item });
			loadingHelper.setParams(buildParams());
		}
		loadingListView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		ListView listView = loadingListView.getListView();
		listView.setDivider(new ColorDrawable(0xFFC8C8C8));
		listView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(AppUtils.dip2px(this, 8), 0, AppUtils.dip2px(this, 8), 0);
		loadingListView.setLoadingHelper(loadingHelper);
	}

	/**
	 * Places guild_id in the params map for "guildMember.exitApplyList", matching the action the
	 * loader was created with.
	 */
	private GuildRequest buildParams() {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> params = request
				.getOrCreateParams("guildMember.exitApplyList");
		params.put("guild_id", guildId);
		return request;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guildId = this.getIntent().getStringExtra("guildId");
		this.setPageTitle(this.getString(R.string.guild_exit_apply));
		this.setContentView(R.layout.guild_exitapply_list_layout);
		if (guildId != null && !guildId.equals("")) {
			initList();
			// Safe to dereference here because initList has just assigned the loader; page
			// numbering starts at 1.
			loadingHelper.loadPage(1);
		}
	}
}
