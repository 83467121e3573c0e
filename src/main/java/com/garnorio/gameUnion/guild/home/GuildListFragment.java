/*
 * Lists the guilds of one game as a pager page. onCreate reads appId, and onCreateView inflates a
 * bare loading list. The first onSelected call sets up the list and loads page 1 of
 * "package.guildList", filtered by package_id. Nothing is requested until the page is first
 * selected.
 */
package com.garnorio.gameUnion.guild.home;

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
import com.garnorio.gameUnion.util.AppUtils;

import java.util.Map;

public class GuildListFragment extends BaseFragment implements PageSelectable {

	private CarryLoadingListView listView;
	private PagedRequest loadingHelper;
	private String appId;
	
	private boolean needLoad = true;

	private void initList() {
		if ( loadingHelper == null ){
			loadingHelper = GuildActions.createLoadingHelper(getActivity(), new GuildListTypeToken().getType(), "package.guildList");
			
			loadingHelper.setItemLayouts(new int[]{R.layout.guild_list_item});
		}
			
		// needLoad lets initList run only once per fragment instance, so this zero-height header
		// is added only once.
		listView.getListView().addHeaderView(AppUtils.createBlankView(getActivity(), 0));
		listView.getListView().setDividerHeight(AppUtils.dip2px(getActivity(), 8.0F));
		listView.getListView().setPadding(AppUtils.dip2px(getActivity(), 5.0F), 0, AppUtils.dip2px(getActivity(), 5.0F), 0);
		listView.setLoadingHelper(loadingHelper);
	}

	@Override
	public void onSelected() {
		if (needLoad) {
			needLoad = false;
			// initList uses listView, so onSelected must come after onCreateView.
			initList();
			
			GuildRequest request = new GuildRequest();
			Map<String, String> params = request.getOrCreateParams("package.guildList");
			// The appId from the arguments limits the list to this game's guilds.
			params.put("package_id", appId);
			loadingHelper.setParams(request);
			loadingHelper.loadPage(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		appId = (String) args.get("appId");
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = (CarryLoadingListView) inflater.inflate(R.layout.carry_loading_listview, container, false);
		return listView;
	}
	
}
