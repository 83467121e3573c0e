/*
 * Shows another user's profile page. onCreate reads the isFriend, friend_id and position extras,
 * then loadUserProfile wires the footprint row, finds the game selector and sends a
 * "guild.userHisProfile" request with the current and target user ids through loadData. onResult,
 * the base class's result hook, stores the FriendInfoVO and passes it to showFriendInfo.
 * showFriendInfo fills the text fields, the level bar, the guild rows, the game selector and the
 * friend buttons. gameSelectView must be assigned in loadUserProfile before any result is shown,
 * and onClick works only once friendInfo is set.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.view.FriendGuildGameSelectView;
import com.garnorio.gameUnion.user.view.FriendInfoBtn;
import com.garnorio.gameUnion.user.vo.FriendInfoVO;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.view.GradeProgressView;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 用户个人详情页
 * 
 */
public class FriendInfoActivity extends BaseLoadingActivity implements View.OnClickListener {

	/**
	 * Null until a successful onResult; onClick checks it before reading forumTopicUrl.
	 */
	private FriendInfoVO friendInfo;
	private String friendId;
	/**
	 * List position from the launching intent, -1 when absent; it is only handed on unchanged to
	 * each FriendInfoBtn.bind.
	 */
	private int position;
	/**
	 * Friend flag from the launching intent. The server's info.isFriend decides which buttons
	 * appear; this value is only passed on to bind.
	 */
	private boolean isFriends;

	/**
	 * Assigned in loadUserProfile, which runs in onCreate, so it is set before showFriendInfo can
	 * use it.
	 */
	private FriendGuildGameSelectView gameSelectView;

	/**
	 * 显示好友信息
	 * 
	 * @param info
	 */
	private void showFriendInfo(FriendInfoVO info) {
		// 个人综合信息
		UserInfo user = info.userInfo;

		// 会员图标
		if (user.icon != null && !user.icon.equals("")) {
			// Loaded only for a non-empty URL; otherwise the layout's own image stays.
			new ImageLoader(user.icon, (ImageView) this.findViewById(R.id.friend_icon)).loadPlain();
		}


		((TextView) findViewById(R.id.friend_name)).setText(user.display_name + " ");
		((TextView) findViewById(R.id.friend_name)).setSelected(user.sex == null ? true : (user.sex.equals("male") ? false : true));

		// 会员等级
		GradeProgressView gradeProgressView = (GradeProgressView) findViewById(R.id.gradeProgressView);
		// Float.valueOf makes the division floating point rather than integer, e.g. experience 30
		// of 120 gives 30/120*100 = 25.
		gradeProgressView.setProgress(Float.valueOf(user.experience) / user.next_level_experience * 100);
		// 会员距离升级所需经验值
		TextView levelView = ((TextView) findViewById(R.id.friend_level));
		// The view's current text is the format template, so the layout string needs two
		// placeholders: the next level and the experience still missing, e.g. level 3 with 30 of
		// 120 gives 4 and 90.
		levelView.setText(String.format(levelView.getText().toString(), user.level + 1, user.next_level_experience - user.experience));
		
		// 个性签名
		((TextView) findViewById(R.id.friend_sign)).setText(user.signature == null ? this.getString(R.string.friend_sign) : user.signature);

		// 帐户信息
		((TextView) findViewById(R.id.gb_count)).setText("" + user.coin);
		((TextView) findViewById(R.id.friend_id)).setText("ID：" + user.id); // ID
		((TextView) findViewById(R.id.cb_count)).setText("" + user.ccplay_coin);
		((TextView) findViewById(R.id.info_gameglod)).setText("" + user.gold_coin); // 游戏币
		((TextView) findViewById(R.id.info_level)).setText("" + user.level); // 等级

		// 所属公会
		if (info.guilds.size() > 0) {
			// info.guilds is read without a null check here, so it must be non-null, unlike
			// packages below.
			showGuildList(info.guilds);
		} else {
			// Only the section title is hidden; the guild box simply stays empty.
			this.findViewById(R.id.tv_guild).setVisibility(View.GONE);
		}
		
		// 选择的公会游戏
		if (info.packages != null && info.packages.size() > 0) {
			// packages may be null or empty; either case hides both the selector and its title.
			gameSelectView.setData(info.packages);
		} else {
			gameSelectView.setVisibility(View.GONE);
			this.findViewById(R.id.tv_wan).setVisibility(View.GONE);
		}

		// 显示不同的按钮: 已是好友时显示删除和发送按钮，否则显示加为好友按钮
		if (info.isFriend) {
			// Friends get delete (type 0) and send (type 1); non-friends get only add, also bound
			// with type 0.
			this.findViewById(R.id.add_friend).setVisibility(View.GONE);
			FriendInfoBtn delBtn = (FriendInfoBtn) this.findViewById(R.id.delete_friend);
			delBtn.bind(info, 0, isFriends, this.position);
			delBtn.setVisibility(View.VISIBLE);
			FriendInfoBtn sendBtn = (FriendInfoBtn) this.findViewById(R.id.send_friend);
			sendBtn.bind(info, 1, isFriends, this.position);
			sendBtn.setVisibility(View.VISIBLE);
		} else {
			this.findViewById(R.id.delete_friend).setVisibility(View.GONE);
			FriendInfoBtn addBtn = (FriendInfoBtn) this.findViewById(R.id.add_friend);
			addBtn.bind(info, 0, isFriends, this.position);
			addBtn.setVisibility(View.VISIBLE);
			this.findViewById(R.id.send_friend).setVisibility(View.GONE);
		}
	}

	/**
	 * 显示公会列表
	 * 
	 * @param guildList
	 */
	private void showGuildList(ArrayList<GuildInfo> guildList) {
		// 先获得公会父容器
		LinearLayout guildBox = (LinearLayout) this.findViewById(R.id.guild_game_box);
		// A null list adds nothing, leaving the box as inflated.
		if (guildList != null) {
			for (int i = 0; i < guildList.size(); i++) {
				// 获得对象
				GuildInfo info = guildList.get(i);
				// A separator goes before every row except the first, so n guilds give n-1 lines.
				if (i != 0) {
					// 添加分割线
					guildBox.addView(this.getLayoutInflater().inflate(R.layout.line, guildBox, false));
				}
				// Inflated against guildBox for its layout params but not attached; the row is
				// added explicitly below.
				View guildItem = this.getLayoutInflater().inflate(R.layout.guild_index_game_item, guildBox, false);
				
				// 公会图标
				if (info.guild_icon != null && !info.guild_icon.equals("")) {
					new ImageLoader(info.guild_icon, (ImageView) guildItem.findViewById(R.id.app_icon)).loadDefault();
				}
				
				// 显示公会名称
				((TextView) guildItem.findViewById(R.id.app_title)).setText(info.guild_name);
				
				// 隐藏热门标识
				guildItem.findViewById(R.id.hot_icon).setVisibility(View.INVISIBLE);

				guildBox.addView(guildItem);
				
				// 设置背景样式
				if (i == 0 && guildList.size() == 1) {
					// Background depends on position: a lone row is fully rounded, the first of
					// several rounded on top, the last on the bottom, and middle rows square.
					// Three guilds give index, rect, bottom.
					guildItem.setBackgroundResource(R.drawable.raduis_bg);
				} else if (i == 0) {
					guildItem.setBackgroundResource(R.drawable.raduis_bg_index);
				} else if (i == guildList.size() - 1) {
					guildItem.setBackgroundResource(R.drawable.raduis_bg_bottom);
				} else {
					guildItem.setBackgroundResource(R.drawable.rect_options_bg);
				}

				// 点击继续浏览
				guildItem.setOnClickListener(new GuildClickListener(this, info));
			}
		}
	}

	/**
	 * 获得好友信息
	 */
	private void loadUserProfile() {
		// Clicks here reach onClick, which ignores them until the profile has loaded.
		findViewById(R.id.friend_footprint).setOnClickListener(this);
		gameSelectView = (FriendGuildGameSelectView) findViewById(R.id.user_choose_game);
		GuildRequest params = new GuildRequest();
		String api = "guild.userHisProfile";
		// The parameter map is created under the api name and filled in place, so params carries
		// these values into loadData.
		TreeMap<String, String> allParameters = params.getOrCreateParams(api);
		allParameters.put("current_user_id", UserManager.getUserId());
		allParameters.put("user_id", friendId);

		FriendInfoTypeToken type = new FriendInfoTypeToken(this);
		// The type token tells loadData what to parse, which onResult then casts to FriendInfoVO.
		loadData(type.getType(), params, api);
	}

	@Override
	public void onResult(ResultVo<?> vo) {
		// A null result, a failure flag or empty results all end in a toast, and friendInfo keeps
		// its earlier value.
		if (vo != null && vo.isSuccess && vo.results != null) {
			// Stored before display so onClick can use it afterwards.
			FriendInfoActivity.this.friendInfo = (FriendInfoVO) vo.results;
			this.showFriendInfo(this.friendInfo);
		} else {
			Toast.makeText(this, this.getString(R.string.loading_failure_reset), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Before the profile has loaded, or after it failed, there is no page to open.
		if (this.friendInfo == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, BrowserActivity.class);
		// Opens the user's forum topic URL in the in-app browser with its bottom bar shown.
		intent.putExtra("httpUrl", this.friendInfo.forumTopicUrl);
		intent.putExtra("isShowWebBottom", true);
		this.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		this.setPageTitle(this.getString(R.string.detail));
		this.setContentView(R.layout.friend_info_layout);
		this.findViewById(R.id.userinfo_attribute_layout).setSelected(true);
		// 接收数据
		isFriends = this.getIntent().getBooleanExtra("isFriend", false);
		// May be null if the caller did not set it; it is sent as user_id unchanged.
		friendId = this.getIntent().getStringExtra("friend_id");

		// 接收position参数
		position = this.getIntent().getIntExtra("position", -1);
		// 加载数据
		loadUserProfile();
	}
}
