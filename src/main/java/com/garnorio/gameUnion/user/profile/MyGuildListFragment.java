/*
 * Shows a paged guild list for the API named in the fragment arguments, loading it only when its
 * page is first selected. onCreate reads the API name and item layout, onCreateView inflates the
 * list view, and onSelected then builds the helper, attaches it and requests page one for the
 * current user; the view must exist before that first selection.
 */
package com.garnorio.gameUnion.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.component.viewPager.PageSelectable;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.util.AppUtils;

public class MyGuildListFragment extends BaseFragment implements PageSelectable {
	private CarryLoadingListView listView;
	private PagedRequest listAdapter;
	private String apiName;
	private int layoutId = 0;

	/**
	 * Runs once, since onSelected guards it with firstLoad, so the blank header, the 8dp divider
	 * and the 5dp side padding are not applied twice.
	 */
	private void initList() {
		if (listAdapter == null) {
			listAdapter = GuildActions.createLoadingHelper(this.getActivity(),
					new GuildListMapToken(this)
							.getType(), apiName);
			listAdapter.setItemLayouts(new int[] {layoutId });
		}

		listView.getListView().addHeaderView(
				AppUtils.createBlankView(getActivity(), 0));
		listView.getListView()
				.setDividerHeight(AppUtils.dip2px(getActivity(), 8f));
		listView.getListView().setPadding(AppUtils.dip2px(getActivity(), 5f), 0,
				AppUtils.dip2px(getActivity(), 5f), 0);
		listView.setLoadingHelper(listAdapter);
	}

	private boolean firstLoad = true;

	@Override
	public void onSelected() {
		if (firstLoad) {
			firstLoad = false;
			this.initList();
			GuildRequest request = new GuildRequest();
			request.getOrCreateParams(apiName).put("current_user_id",	UserManager.getUserId());
			listAdapter.setParams(request);
			listAdapter.loadPage(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiName = (String) this.getArguments().get("api");

		// getInt gives 0 for a missing key, so an absent or zero layout_id selects the default
		// item layout.
		if (this.getArguments().getInt("layout_id")==0) {
			layoutId = R.layout.myguild_item_layout;
		}else {
			layoutId = this.getArguments().getInt("layout_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listView = (CarryLoadingListView) inflater.inflate(
				R.layout.carry_loading_listview, container, false);
		return listView;
	}
}
