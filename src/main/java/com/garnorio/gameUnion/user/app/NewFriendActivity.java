/*
 * Shows a paged list of friend applications for the current user, fetched through
 * "myFriend.applyList". Users accepted during the visit are collected by addUser and returned to
 * the caller as "addSucceedList" when back is pressed. The single button flips the public checked
 * flag between an "agree" and a "reject" look, then refreshes the list adapter. onCreate creates
 * the added-users list before initList starts the first load, so addUser and onBackPressed always
 * find it present.
 */
package com.garnorio.gameUnion.user.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 新的朋友
 **/
public class NewFriendActivity extends BaseActivity implements OnClickListener{
	private CarryLoadingListView listView;
	private PagedRequest listHelper;
	private Button applyButton;
	private ArrayList <UserInfo> addedUsers;
	/**
	 * Starts true and is flipped by every button click; it is public so other code can read the
	 * current state.
	 */
	public boolean checked = true;

	private void initList(){
		// The helper pairs the response type with the method name; its params must be set before
		// the loadPage(1) call at the end of this method, or the first request goes out without a
		// user id.
		listHelper = GuildActions.createLoadingHelper(this, new NewFriendTypeToken(this).getType(), "myFriend.applyList");
		listHelper.setItemLayouts(new int[]{R.layout.myfriend_new_list_item});
		listHelper.setParams(buildApplyParams());
		// The list view is given the helper, so later pages and item views come from it.
		listView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		listView.setLoadingHelper(listHelper);

		ListView realListView = listView.getListView();
		realListView.setDivider(new ColorDrawable(0xffc8c8c8));
		// A 0.5dp divider, converted to pixels for the current screen density.
		realListView.setDividerHeight(AppUtils.dip2px(NewFriendActivity.this, 0.5f));
		realListView.setHeaderDividersEnabled(false);
		realListView.setFooterDividersEnabled(false);

		listHelper.loadPage(1);
	}

	private GuildRequest buildApplyParams() {
		GuildRequest params = new GuildRequest();
		TreeMap<String , String> parameters = params.getOrCreateParams("myFriend.applyList");
		parameters.put("user_id", UserManager.getUserId());
		return params;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.new_friend));
		setContentView(R.layout.new_friend_layout);
		applyButton = (Button)findViewById(R.id.login);
		applyButton.setOnClickListener(this);

		//保存添加成功的好友列表
		addedUsers = new ArrayList<UserInfo>();
		initList();
	}

	public void addUser(UserInfo user){
		addedUsers.add(user);
	}

	@Override
	public void onBackPressed() {
		// A result is set only when at least one user was added; otherwise the activity keeps the
		// default cancelled result.
		if(addedUsers.size()>0){
			//返回我的朋友列表
			Intent intent = new Intent();
			intent.putExtra("addSucceedList", addedUsers);
			NewFriendActivity.this.setResult(Activity.RESULT_OK, intent);
		}

		// super runs after setResult so the result is attached before the activity finishes.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// true → false switches to the blue "agree" style; false → true switches back to the
		// disabled "reject" style.
		if(checked){
			checked = false;
			applyButton.setTextAppearance(this, R.style.blue_btn_style);
			applyButton.setBackgroundResource(R.drawable.blue_btn);
			applyButton.setText(getString(R.string.agree));
		}else{
			checked = true;
			applyButton.setTextAppearance(this, R.style.btn_disabled_style);
			applyButton.setBackgroundResource(R.drawable.btn_disabled);
			applyButton.setText(getString(R.string.reject));
		}
		// Redraws the list items after the flag changes.
		listHelper.getAdapter().notifyDataSetChanged();
	}
}
