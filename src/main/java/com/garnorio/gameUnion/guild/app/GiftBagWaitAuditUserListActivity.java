/*
 * Lists the users who applied for one guild gift bag and await audit, paged through the
 * "guildGiftbag.userApplyList" action. onCreate reads "guild_giftbag_id" from the intent. With a
 * non-empty id it sets up the loader and the list and then loads page 1; otherwise no request is
 * made. The loader is created only once, while the list view is looked up and styled on every
 * initList call.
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
 * 待审核用户列表
 * 
 * 
 */
public class GiftBagWaitAuditUserListActivity extends BaseActivity {

	PagedRequest loadingHelper;

	CarryLoadingListView loadingListView;

	String giftbagId;

	private void initList() {
		// A loader that already exists is kept with its parameters; only the list view is looked
		// up again and reattached to it.
		if (loadingHelper == null) {
			loadingHelper = GuildActions.createLoadingHelper(this,
					new GiftBagWaitAuditUserTypeToken(this).getType(), "guildGiftbag.userApplyList");
			loadingHelper.setItemLayouts(new int[] {
					R.layout.giftbag_waitaudi_user_item });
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
	 * The gift bag id is filed under "guild_giftbag_id" in the params map for
	 * "guildGiftbag.userApplyList", the same action the loader was created with.
	 */
	private GuildRequest buildParams() {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> params = request
				.getOrCreateParams("guildGiftbag.userApplyList");
		params.put("guild_giftbag_id", giftbagId);
		return request;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		giftbagId = this.getIntent().getStringExtra("guild_giftbag_id");
		this.setPageTitle(this.getString(R.string.giftbag_waitAudit));
		this.setContentView(R.layout.giftbag_waitaudi_user_list_layout);
		if (giftbagId != null && !giftbagId.equals("")) {
			initList();
			// Requests the first page once initList has attached the loader to the list.
			loadingHelper.loadPage(1);
		}
	}
}
