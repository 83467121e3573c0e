/*
 * Builds the guild home screen: a ViewFlipper with two children, a game list topped by a banner
 * and a guild list, toggled by a switch button. onCreateView inflates the layout and binds both
 * lists to their paged loaders. lazyLoad then requests page 1 of each, only once.
 * HomeGameListAdapter fills bannerView and adList when the home response arrives. A banner tap
 * then opens a game detail, a guild page or a browser, chosen by the ad's content_type.
 */
package com.garnorio.gameUnion.guild.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.garnorio.component.BannerView;
import com.garnorio.component.CarryLoadingListView;
import com.garnorio.component.vo.AdVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;

public class GuildHomeFragment extends BaseFragment implements View.OnClickListener {

	private ViewFlipper switchFlipper;
	private FrameLayout rootView;
	private CarryLoadingListView gameListView;
	private CarryLoadingListView unionListView;
	private HomeGameListAdapter gameAdapter;
	/**
	 * Paged loader for the guild list, built by GuildActions for the "guild.list" method.
	 */
	private PagedRequest guildAdapter;
	/**
	 * bannerView and adList are package-private because HomeGameListAdapter writes them. adList
	 * stays null until banner data arrives, and taps before then do nothing.
	 */
	BannerView bannerView;
	ArrayList<AdVo> adList;
	
	private boolean needLoad = true;
	
	private void initGameList(){
		// The adapter field outlives view recreation, so it is built once; only the list view is
		// looked up and rebound each time.
		if ( gameAdapter == null ){
			gameAdapter = new HomeGameListAdapter(this, getActivity());
			gameAdapter.setItemLayouts(new int[]{R.layout.home_game_list_item});
		}
		
		gameListView = (CarryLoadingListView) rootView.findViewById(R.id.home_union_game);
		gameListView.getListView().setDividerHeight(AppUtils.dip2px(getActivity(), 8.0F));
		addBanner(gameListView.getListView());
		gameListView.setLoadingHelper(gameAdapter);
	}
	
	private void addBanner(ListView listView){
		// The list is passed as parent with attachToRoot false, so the banner gets ListView layout
		// params without being attached; addHeaderView attaches it.
		bannerView = (BannerView) LayoutInflater.from(getActivity()).inflate(R.layout.guild_indexbanner_layout, listView , false);
		listView.addHeaderView(bannerView);
		bannerView.setOnClickListener(this);
	}
	
	private void initGuildList(){
		if ( guildAdapter == null ){
			guildAdapter = GuildActions.createLoadingHelper(getActivity(), new GuildHomeGuildTypeToken().getType(), "guild.list");
			guildAdapter.setItemLayouts(new int[]{R.layout.home_guild_list_item});
		}
		
		unionListView = (CarryLoadingListView) rootView.findViewById(R.id.home_union_union);
		unionListView.getListView().setDividerHeight(AppUtils.dip2px(getActivity(), 8.0F));
		unionListView.getListView().setPadding(AppUtils.dip2px(getActivity(), 5.0F), 0, AppUtils.dip2px(getActivity(), 5.0F), 0);
		unionListView.setLoadingHelper(guildAdapter);
	}
	
	@Override
	public void lazyLoad() {
		
		if (needLoad) {
			needLoad = false;
			// Both helpers are created in onCreateView, so lazyLoad must run after it. needLoad
			// limits this to one load per fragment instance.
			gameAdapter.loadPage(1);
			guildAdapter.loadPage(1);
		}
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ){
		case R.id.home_switch_btn:
			// The selected state flips on every tap, tracking which flipper child is showing.
			v.setSelected(!v.isSelected());
			switchFlipper.showNext();
			break;
		case R.id.easy_banner:
			// The banner's current position indexes adList directly, so it must stay within the
			// list the banner was given.
			int realPosition = bannerView.getCurrentPosition();
			if ( adList != null ){
				AdVo adInfo = adList.get(realPosition);
				if ( adInfo.content_type != null ){
					// content_type picks the destination; any value other than "package", "guild"
					// or "link" does nothing.
					if ( adInfo.content_type.equals("package") ){
						// 游戏详情
						Intent intent = new Intent(getActivity(), GameDetailActivity.class);
						intent.putExtra("appId", adInfo.object_id);
						intent.putExtra("title", adInfo.title);
						intent.putExtra("forum_area_url", adInfo.page_url);
						getActivity().startActivity(intent);
					} else if ( adInfo.content_type.equals("guild") ){
						// 公会详情
						Intent intent = new Intent(getActivity(), GuildIndexActivity.class);
						intent.putExtra("guildId", adInfo.object_id);
						getActivity().startActivity(intent);
					} else if ( adInfo.content_type.equals("link") ){
						// 链接
						Intent intent = new Intent(getActivity(), BrowserActivity.class);
						intent.putExtra("httpUrl", adInfo.page_url);
						intent.putExtra("title", adInfo.title);
						intent.putExtra("isShowWebBottom", true);
						getActivity().startActivity(intent);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = (FrameLayout) inflater.inflate(R.layout.home_guild_layout, container, false);
		switchFlipper = (ViewFlipper) rootView.findViewById(R.id.container);
		switchFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.stack_pop));
		switchFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.stack_push));
		rootView.findViewById(R.id.home_switch_btn).setOnClickListener(this);

		
		// 游戏
		initGameList();
		
		// 公会
		initGuildList();
		
		return rootView;
	}
	
}
