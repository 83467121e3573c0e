/*
 * Shows the current user's friends as a checkable list and, depending on the isDeleteFriend extra,
 * either deletes the checked friends or invites them to the guild named by the guildId extra. The
 * list is loaded through a paged loading helper whose adapter holds UserInfo rows; each row's
 * isDel flag is the selection state, which setAllSelected, getSelectedUserIds and
 * removeSelectedFriends read or write. Friends taken out of the list are gathered in removedList
 * and handed back to the caller when the user presses back. onCreate sets context and builds the
 * views before the first page is requested.
 */
package com.garnorio.gameUnion.user.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class DeleteFriendActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Public count of checked rows; setAllSelected sets it to the row count or to 0.
	 */
	public int selectedCount;
	/**
	 * True deletes the checked friends, false invites them to a guild; read once from the intent
	 * in initViews.
	 */
	public boolean isDeleteFriend;
	public boolean selectable = true;
	private TextView deleteNumView;
	public ImageView deleteAllView;
	private Button deleteButton;
	Context context;

	// 控制列表
	private CarryLoadingListView listView;
	/**
	 * Paged loader for myFriend.list; its getAdapter() holds the UserInfo rows whose isDel flags
	 * mark the selection.
	 */
	private PagedRequest adapter;
	/**
	 * Every friend removed while this screen is open, across repeated deletes; returned as the
	 * result in onBackPressed.
	 */
	private ArrayList<Object> removedList;

	/**
	 * Sets every loaded row's isDel flag, redraws the list, and syncs the delete-all icon and
	 * counter. With 5 rows loaded, true shows "5/5" and false shows "0/5"; only rows already
	 * loaded are counted.
	 */
	private void setAllSelected(boolean isSelected) {
		Iterator<Object> iterator = adapter.getAdapter().getDataList().iterator();
		while (iterator.hasNext())
			((UserInfo) iterator.next()).isDel = isSelected;
		adapter.getAdapter().notifyDataSetChanged();
		deleteAllView.setSelected(isSelected);
		if (isSelected) {
			selectedCount = adapter.getAdapter().getCount();
			setCountText((new StringBuilder()).append(selectedCount).append("/")
					.append(selectedCount).toString());
		} else {
			setCountText((new StringBuilder()).append(0).append("/")
					.append(adapter.getAdapter().getCount()).toString());
			selectedCount = 0;
		}
	}

	private void initViews() {
		deleteAllView = (ImageView) findViewById(R.id.delete_all);
		deleteNumView = (TextView) findViewById(R.id.delete_num);
		deleteAllView.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
		isDeleteFriend = getIntent().getBooleanExtra("isDeleteFriend", false);
		if (isDeleteFriend)
			deleteButton.setText(getResources().getString(R.string.delete));
		else
			deleteButton.setText(getResources().getString(R.string.invite));
		findViewById(R.id.cancel).setOnClickListener(this);
		removedList = new ArrayList<Object>();
	}

	private void initList() {
		// The type token tells the helper how to parse the myFriend.list reply, and each row uses
		// the delete-item layout set below.
		adapter = GuildActions
				.createLoadingHelper(this, (new DeleteFriendTypeToken(this)).getType(), "myFriend.list");
		adapter.setItemLayouts(new int[] { R.layout.myfriend_delete_item_layout });
		adapter.setParams(createListParams());
		listView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		listView.setLoadingHelper(adapter);
		ListView realListView = listView.getListView();
		// Light grey opaque divider half a dip thick, converted to pixels for this screen's
		// density; no dividers next to headers or footers.
		realListView.setDivider(new ColorDrawable(0xffc8c8c8));
		realListView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
		realListView.setHeaderDividersEnabled(false);
		realListView.setFooterDividersEnabled(false);
		// Loading starts at page 1 once the params and the list view are wired up.
		adapter.loadPage(1);
	}

	private GuildRequest createListParams() {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams("myFriend.list");
		parameters.put("current_user_id", UserManager.getUserId());
		return request;
	}

	/**
	 * Joins the user_id of each checked row with a trailing comma, e.g. ids 7 and 9 give "7,9,";
	 * no checked rows gives an empty string, which onClick treats as nothing selected.
	 */
	private String getSelectedUserIds() {
		StringBuffer sbf = new StringBuffer();
		Iterator<Object> iterator = adapter.getAdapter().getDataList().iterator();
		while (iterator.hasNext()) {
			UserInfo userInfo = (UserInfo) iterator.next();
			if (userInfo.isDel)
				sbf.append((new StringBuilder()).append(userInfo.user_id)
						.append(",").toString());
		}
		return sbf.toString();
	}

	/**
	 * Sends myFriend.delete for the current user with the checked ids; DeleteFriendCallback
	 * receives the reply.
	 */
	private void requestDeleteFriends() {
		String method = "myFriend.delete";
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams(method);
		parameters.put("user_id", UserManager.getUserId());
		parameters.put("deleteUsers", getSelectedUserIds());
		ParamsRequest paramsRequest = GuildActions.createRequest(this,
				(new MyFriendDeleteTypeToken(this)).getType(), true, null, new String[] { method });
		paramsRequest.setListener(new DeleteFriendCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}

	public void setCountText(String string) {
		deleteNumView.setText(string);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// context is set in onCreate, which runs before onStart, so it is not null here; the count
		// is refreshed on every start of the screen.
		UserActions.loadApplyCount(context,
				(TextView) findViewById(R.id.new_friend_count));
	}

	public void onBackPressed() {
		Intent intent = new Intent();
		// A result is set only when friends were removed; the caller gets them
		// under "addSucceedList".
		if (removedList.size() > 0) {
			intent.putExtra("addSucceedList", removedList);
			setResult(Activity.RESULT_OK, intent);
		}
		// With goMyGuild set, the same intent, including any addSucceedList extra, also opens
		// MyGuildActivity before super.onBackPressed runs.
		if (getIntent().getBooleanExtra("goMyGuild", false)) {
			intent.setClass(context, MyGuildActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_all:
			// The icon's selected state is the toggle: a second tap clears every row.
			if (deleteAllView.isSelected())
				setAllSelected(false);
			else
				setAllSelected(true);
			break;
		case R.id.cancel:
			setAllSelected(false);
			break;
		case R.id.delete:
			String deleteString = getSelectedUserIds();
			// An empty id string means no row is checked, so only a toast is shown.
			if (deleteString == null || deleteString.equals(""))
				Toast.makeText(this, getString(R.string.select_friend),
						Toast.LENGTH_SHORT).show();
			else if (isDeleteFriend)
				requestDeleteFriends();
			else
				GuildActions.submitWithToast(
						context,
						getIntent().getStringExtra("guildId"),
						getSelectedUserIds());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.all_friend));
		setContentView(R.layout.detele_friend_layout);
		context = this;
		initViews();
		initList();
	}

	/**
	 * 从列表中移除已选中的好友，并删除与他们的聊天记录
	 */
	final void removeSelectedFriends() {
		// The cast expects the adapter's list to be an ArrayList; rows are removed from it in
		// place.
		ArrayList<Object> destList = (ArrayList<Object>) adapter.getAdapter().getDataList();
		StringBuffer sbf = new StringBuffer();
		// Collects the IM account of each checked row, comma-joined, and adds the row to
		// removedList.
		for (int i = 0; i < destList.size(); i++) {
			if (((UserInfo)destList.get(i)).isDel)
			{
				sbf.append(((UserInfo)destList.get(i)).im_voip_account+",");
				removedList.add(destList.get(i));
			}
		}
		// removedList may still hold friends from earlier deletes; they are already gone from the
		// list, so removeAll only drops the new ones.
		destList.removeAll(removedList);
		if (removedList!=null&&removedList.size()>0)
		{
			// split drops the trailing empty piece, so "a,b," gives two accounts whose chat
			// history is deleted.
			ImHelper.getInstance().deleteMessages(sbf.toString().split(","));
		}
		adapter.getAdapter().notifyDataSetChanged();
		// The removed friends were the selected ones: the counter and "delete all" start over.
		setAllSelected(false);
	}
}
