/*
 * Shows a paged guild list loaded from "guild.list". onCreateView inflates the union layout and
 * binds its list view to a loader created on first use. lazyLoad runs the superclass's lazyLoad
 * and then requests page 1, only once.
 */
package com.garnorio.gameUnion.guild.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

public class GuildUnionFragment extends BaseFragment {

	private FrameLayout rootView;
	private CarryLoadingListView listView;
	private PagedRequest loadingHelper;
	
	private boolean needLoad = true;
	
	private void initList(){
		// The loader is kept across view recreation; only the list view is looked up and rebound.
		if ( loadingHelper == null ){
			loadingHelper = GuildActions.createLoadingHelper(getActivity(), new GuildUnionListTypeToken().getType(), "guild.list");
			loadingHelper.setItemLayouts(new int[]{R.layout.home_guild_list_item});
		}
		
		listView = (CarryLoadingListView) rootView.findViewById(R.id.home_union_union);
		listView.getListView().setDividerHeight(AppUtils.dip2px(getActivity(), 8.0F));
		listView.getListView().setPadding(AppUtils.dip2px(getActivity(), 5.0F), 0, AppUtils.dip2px(getActivity(), 5.0F), 0);
		listView.setLoadingHelper(loadingHelper);
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		// needLoad allows a single page-1 load per fragment instance, however often lazyLoad is
		// called. This needs onCreateView to have run first.
		if (needLoad) {
			needLoad = false;
			loadingHelper.loadPage(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = (FrameLayout) inflater.inflate(R.layout.union_layout, container, false);
		
		// 公会
		initList();
		
		return rootView;
	}
}
