/*
 * Lists a guild's members in a paged list that requests "guildMember.list" with the guild id, the
 * "q" search text and 30 items per page. onCreate reads the guild context from intent extras into
 * fields; those fields drive the page title, the request and whether a president-only header is
 * added. Members returned by another screen under "addSucceedList" are appended to the current
 * adapter without reloading.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.ConstantEnum;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.GuildMemberListHeaderView;
import com.garnorio.gameUnion.guild.view.GuildMemberListMenuBtn;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 公会成员
 */
public class GuildMemberListActivity extends BaseActivity  {
	
	/** 成员列表菜单按钮 **/
	private GuildMemberListMenuBtn menuBtn ;
	/**
	 * Created in initList only when a guildId is present; otherwise it stays null.
	 */
	PagedRequest loadingHelper;
	CarryLoadingListView listView ;
	// 该公会的ID
	String guildId ;
	/**
	 * These three values come from intent extras, with 0 as the default for the integers;
	 * memberTitle decides in initList whether the header is added.
	 */
	int manageFlag;
	int memberTotal;
	String memberTitle;
	/**
	 * Taken from the "q" extra and sent as member_name, so it may be null when no search text was
	 * passed.
	 */
	String memberName;
	GuildMemberListHeaderView headerView;
	
	private void addMemberHeader(ListView lv){
		headerView = (GuildMemberListHeaderView) getLayoutInflater().inflate(R.layout.guild_member_list_header, lv, false);
		lv.addHeaderView(headerView);
		// The header receives the guild id with the "guild" context label.
		headerView.setGuildId(guildId,"guild");
	}
	
	/**
	 * 初始化列表
	 */
	private void initList(){
		
		String listUrl = "guildMember.list";
		loadingHelper = GuildActions.createLoadingHelper(this, new GuildMemberTypeToken(this).getType(), listUrl);
		// Every row uses one layout, guild_member_list_item.
		loadingHelper.setItemLayouts(new int[]{R.layout.guild_member_list_item});
		loadingHelper.setParams(buildRequestParams());
		
		listView = ( CarryLoadingListView ) findViewById( R.id.CarryLoadingListView );
		// 列表0.5dp的灰色分割线
		ListView mListView = listView.getListView();
		// 0xffc8c8c8 is an opaque light gray. Together with the 0.5dp height converted to pixels,
		// it draws a hairline divider between rows.
		mListView.setDivider(new ColorDrawable(0xffc8c8c8));
		mListView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		// Dividers are turned off around the header and footer, so only member rows are separated.
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setPadding(AppUtils.dip2px(this, 8f), 0, AppUtils.dip2px(this, 8f), 0);
		// Only a president gets the member list header.
		if(memberTitle.equals(ConstantEnum.MemberRole.president.name())){
			addMemberHeader(mListView);	
		}
	
		// The helper is attached after the header is added, so the header sits above the loaded
		// rows.
		listView.setLoadingHelper(loadingHelper);
	}
	
	private GuildRequest buildRequestParams(){
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> params = request.getOrCreateParams("guildMember.list");
		
		params.put("guild_id", guildId);
		params.put("member_name",memberName);
		// Asks for 30 members per page; loadPage(1) in onCreate fetches the first page.
		params.put("page_size", "30");
		
		return request;
	}

	public int getManageFlag() {
		return manageFlag;
	}

	public int getMemberTotal() {
		return memberTotal;
	}

	public String getGuildId() {
		return guildId;
	}

	public String getMemberTitle() {
		return memberTitle;
	}

	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data ){
	
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent carrying "addSucceedList" is handled, whatever the request code.
		// GuildNewMemberListActivity sends this list when members were accepted there.
		if(data != null){
			Serializable serializable = data.getSerializableExtra("addSucceedList");
			if(serializable != null){
				ArrayList<UserInfo> list = (ArrayList<UserInfo>) serializable;
				// loadingHelper stays null when no guildId was given, so this guard is needed.
				if(loadingHelper != null && loadingHelper.getAdapter() != null  && list.size() > 0){
					// The new members are appended to the adapter already on screen, with no new
					// request to the server.
					loadingHelper.getAdapter().addItems(list);
				}
			}
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guildId = getIntent().getStringExtra("guildId");
		manageFlag = getIntent().getIntExtra("manage_flag",0);
		memberTotal = getIntent().getIntExtra("member_total",0);
		memberTitle = getIntent().getStringExtra("member_title");
		memberName = getIntent().getStringExtra("q");
		setPageTitle(getString(R.string.guild_member)+"("+memberTotal+")");
		// Shows the count only when it is positive; memberTotal 12 gives the member title followed
		// by "(12)", and 0 gives the bare title.
		setPageTitle(memberTotal > 0 ? getString(R.string.guild_member)+"("+memberTotal+")" : getString(R.string.guild_member));
		setContentView(R.layout.guild_member_list_layout);
		
		if( guildId != null && !guildId.equals("")){
			initList();
			// 加载数据
			loadingHelper.loadPage(1);
		}
		
		// The menu button is set up even without a guildId, in which case it receives a null or
		// empty id.
		menuBtn = ( GuildMemberListMenuBtn ) findViewById( R.id.guildMemberListMenuBtn );
		menuBtn.setData(guildId,memberTitle);
		
	}
}
