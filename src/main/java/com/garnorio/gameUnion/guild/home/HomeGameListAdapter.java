/*
 * Pages the home game list and its banner through one combined request for "topic.package" and
 * "common.advList". The constructor sets the parameters and registers this object as its own
 * listener. Each result reaches onResult as a HomeGameList. Its banner part goes to the owning
 * GuildHomeFragment, and its games are grouped three per row and appended as one page.
 */
package com.garnorio.gameUnion.guild.home;

import android.content.Context;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.AdVo;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.HomeGameList;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;

import java.util.ArrayList;
import java.util.Map;

class HomeGameListAdapter extends PagedRequest implements ResultListener {

	final GuildHomeFragment fragment;

	public HomeGameListAdapter(GuildHomeFragment fragment, Context context) {
		super(context, new HomeGameListTypeToken().getType(), "topic.package", "common.advList");
		this.fragment = fragment;
		requestHome();
		setListener(this);
	}
	
	private void onBannerLoaded(ResultVo<ArrayList<AdVo>> results){
		if ( fragment.bannerView != null && results!= null && results.isSuccess){
			fragment.bannerView.setDatas(results.results);
			fragment.adList = results.results;
		}
	}
	
	private void onGamesLoaded(ResultVo<ArrayList<AppInfo>> result, int nextPage){
		if ( result.isSuccess ){
			// 每三个游戏为一行
			ArrayList<ArrayList<AppInfo>> datas = new ArrayList<ArrayList<AppInfo>>();
			ArrayList<AppInfo> data = null;
			// With 7 games, i=0, 3 and 6 start new rows. Rows close at size 3 and at i=6 as the
			// last item, giving rows of 3, 3 and 1.
			for ( int i = 0; i < result.results.size(); i++ ){
				if ( i%3 == 0 ){
					data = new ArrayList<AppInfo>();
				}
				if ( data != null ){
					data.add(result.results.get(i));
				}
				if ( data.size() == 3 || i == result.results.size() - 1 ){
					datas.add(data);
				}
			}
			// When curPage equals totalPages the list is marked complete instead of loaded.
			appendData(datas, result.curPage == result.totalPages ? STATE_COMPLETE : STATE_LOADED, nextPage);
			currentPage = result.curPage;
		} else {
			setState(STATE_ERROR, nextPage);
		}
	}
	
	private void requestHome(){
		GuildRequest request = new GuildRequest();
		Map<String, String> params = request.getOrCreateParams("topic.package");
		// 游戏上首页的 API
		params.put("topic_slug", "android_guild_home");
		// Each page holds 12 games, which makes four rows of three.
		params.put("page_size", "12");
		
		params = request.getOrCreateParams("common.advList");
		params.put("place", "android_guild_home");
		
		setParams(request);
	}

	@Override
	public void onResult(Object result, int nextPage) {
		
		// Any response that did not parse into HomeGameList counts as a failed page.
		if ( result == null || !(result instanceof HomeGameList)){
			setState(STATE_ERROR, nextPage);
			return;
		}
		
		HomeGameList lists = (HomeGameList) result;
		
		// 将数据交付给各数据元素的填充器
		if ( lists.bannerAd != null )
			onBannerLoaded(lists.bannerAd);
		onGamesLoaded(lists.GameList, nextPage);
	}

}
