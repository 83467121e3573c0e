/*
 * Lists one guild's gift bags that are waiting for audit, loaded page by page through the
 * "guildGiftbag.waitAuditList" action. onCreate reads "guildId" from the intent. With a non-empty
 * id it builds the paged loader and styles its list view, then requests page 1. A missing or empty
 * id leaves the screen without a loader and sends no request.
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
 * 待审核礼包界面
 * 
 * 
 */
public class GiftBagWaitAuditListActivity extends BaseActivity {

	/**
	 * Paged loader, assigned only in initList, so it stays null when no guild id was supplied.
	 */
	PagedRequest loadingHelper;

	CarryLoadingListView loadingListView;

	String guildId;

	private void initList() {
		loadingHelper = GuildActions.createLoadingHelper(this,
				new GiftBagWaitAuditTypeToken(this).getType(), "guildGiftbag.waitAuditList");
		loadingHelper.setItemLayouts(new int[] { R.layout.guild_giftbag_wait_audit_item });
		loadingHelper.setParams(buildParams());
		loadingListView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		ListView listView = loadingListView.getListView();
		// Thin grey 0.5dp dividers with none around header or footer, and 8dp side padding on the
		// list.
		listView.setDivider(new ColorDrawable(0xFFC8C8C8));
		listView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(AppUtils.dip2px(this, 8), 0, AppUtils.dip2px(this, 8), 0);
		loadingListView.setLoadingHelper(loadingHelper);
	}

	/**
	 * The guild_id parameter is stored under the same action name that initList passes to
	 * createLoadingHelper.
	 */
	private GuildRequest buildParams() {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> params = request
				.getOrCreateParams("guildGiftbag.waitAuditList");
		params.put("guild_id", guildId);
		return request;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guildId = this.getIntent().getStringExtra("guildId");
		this.setPageTitle(this.getString(R.string.giftbag_waitAudit));
		this.setContentView(R.layout.guild_giftbag_waitaudit_list_layout);
		if (guildId != null && !guildId.equals("")) {
			initList();
			// Paging starts at 1, and the loader is already attached to the list view when the
			// first page is requested.
			loadingHelper.loadPage(1);
		}
	}
}
