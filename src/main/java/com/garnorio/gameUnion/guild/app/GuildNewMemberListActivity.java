/*
 * Shows a guild's pending join applications, loaded page by page through
 * "guildMember.joinApplyList" for the guildId extra. Other code reports each accepted member
 * through addSucceedMember. On back, the collected members are returned as the result under
 * "addSucceedList", the key GuildMemberListActivity reads to append them.
 */
package com.garnorio.gameUnion.guild.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 新加入会员列表
 */
public class GuildNewMemberListActivity extends BaseActivity  {
	
	PagedRequest loadingHelper;
	CarryLoadingListView listView ;
	// 该公会的ID
	String guildId ;
	
	/**
	 * Holds the members accepted during this visit; onBackPressed returns them and nothing is
	 * removed from it.
	 */
	ArrayList<UserInfo> newMembers = new ArrayList<UserInfo>();
	
	/**
	 * 初始化列表
	 */
	private void initList(){
		
		// The helper is created only once, so calling initList again keeps the existing loader and
		// its parameters.
		if( loadingHelper == null ){
			String listUrl = "guildMember.joinApplyList";
			loadingHelper = GuildActions.createLoadingHelper(this, new GuildNewMemberTypeToken(this).getType(), listUrl);
			loadingHelper.setItemLayouts(new int[]{R.layout.guild_new_member_list_item});
			
			loadingHelper.setParams(buildRequestParams());
		}
		
		listView = ( CarryLoadingListView ) findViewById( R.id.CarryLoadingListView );
		
		// 列表0.5dp的灰色分割线
		ListView mListView = listView.getListView();
		mListView.setDivider(new ColorDrawable(0xffc8c8c8));
		mListView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setPadding(AppUtils.dip2px(this, 8f), 0, AppUtils.dip2px(this, 8f), 0);
		
		// The list view is looked up and styled each time initList runs, but it is always given
		// the same helper.
		listView.setLoadingHelper(loadingHelper);
		
	}
	
	private GuildRequest buildRequestParams() {
		GuildRequest request = new GuildRequest();
		Map<String, String> params = request.getOrCreateParams("guildMember.joinApplyList");
		
		// guild_id is the only parameter; no page size is set here.
		params.put("guild_id", guildId);
		return request;
	}

	public  void addSucceedMember(UserInfo info){
		newMembers.add(info);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guildId = getIntent().getStringExtra("guildId");
		setPageTitle(getString(R.string.guild_new_member));
		setContentView(R.layout.guild_new_member_list_layout);
		
		// Without a non-empty guildId nothing is created or loaded, and the list stays empty.
		if( guildId != null && !guildId.equals("")){
			
			initList();
			// 加载数据
			loadingHelper.loadPage(1);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// A result is set only if at least one member was accepted; otherwise the caller gets the
		// default result with no data.
		if(newMembers.size() > 0 ){
			Intent intent = new Intent();
			intent.putExtra("addSucceedList",newMembers);
			setResult(Activity.RESULT_OK,intent);
		}
		super.onBackPressed();
	}
	
}
