/*
 * Drives the profile home screen: it switches between logged-in and logged-out layouts, fills the
 * logged-in one from stored or freshly loaded user info, and routes taps to the related
 * activities. User info comes from UserManager's stored copy on resume and on preference changes,
 * and from the guild.guildUserIndex request, whose result is saved and shown in onResult. A picked
 * or captured image goes to the system crop activity, and the crop result is saved as the cover.
 * onCreateView must run initViews before onResume or the preference listener touch the views.
 */
package com.garnorio.gameUnion.user.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.fragment.CarryLoadingFragment;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.app.MyGifBagActivity;
import com.garnorio.gameUnion.user.app.MyGuildActivity;
import com.garnorio.gameUnion.user.app.MySettingActivity;
import com.garnorio.gameUnion.user.app.PersonInfoActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.gameUnion.util.UriPathUtils;
import com.garnorio.gameUnion.view.GradeProgressView;

import java.io.File;

/** 个人信息首页 */
public class UserCenterFragment extends CarryLoadingFragment implements
		View.OnClickListener {
	private TextView nameView;
	private TextView coinView;
	private TextView goldCoinView;
	private TextView levelView;
	private ImageView iconView;
	private ImageView coverView;
	private TextView guildCountView;
	private TextView tipsView;
	private TextView friendCountView;
	private TextView giftbagCountView;
	private LinearLayout layoutRoot;
	private TextView ccplayCoinView;
	private GradeProgressView gradeProgressView;
	private SharedPreferences.OnSharedPreferenceChangeListener  prefListener;
	/**
	 * Package-private, like context below, so the click and preference listener classes can reach
	 * them.
	 */
	RelativeLayout loggedOutLayout;
	RelativeLayout loggedInLayout;
	Context context;

	@SuppressLint("NewApi")
	private void initViews() {
		// context holds the host activity for later calls; it is set here, so it stays null until
		// the view is first created.
		context = this.getActivity();
		nameView = (TextView) layoutRoot.findViewById(R.id.user_name);
		tipsView = (TextView) layoutRoot.findViewById(R.id.user_tips);
		guildCountView = (TextView) layoutRoot.findViewById(R.id.guild_num);
		friendCountView = (TextView) layoutRoot.findViewById(R.id.friend_num);
		coverView = (ImageView) layoutRoot.findViewById(R.id.user_bg);
		giftbagCountView = (TextView) layoutRoot.findViewById(R.id.giftbag_num);
		ccplayCoinView = (TextView) layoutRoot.findViewById(R.id.cb_count);
		goldCoinView = (TextView) layoutRoot.findViewById(R.id.info_gameglod);
		coinView = (TextView) layoutRoot.findViewById(R.id.gb_count);
		levelView = (TextView) layoutRoot.findViewById(R.id.info_level);
		gradeProgressView = (GradeProgressView) layoutRoot.findViewById(R.id.gradeProgressView);
		iconView = (ImageView) layoutRoot.findViewById(R.id.user_icon);
		loggedInLayout = (RelativeLayout) layoutRoot
				.findViewById(R.id.layout_userinfo);
		loggedOutLayout = (RelativeLayout) layoutRoot
				.findViewById(R.id.layout_nologin);
		// 设置透明度
		layoutRoot.findViewById(R.id.icon_bg).getBackground().setAlpha(200);
		// Alpha runs from 0 to 255, so 200 leaves both backgrounds about 78% opaque.
		layoutRoot.findViewById(R.id.cover_bg).getBackground().setAlpha(200);
		layoutRoot.findViewById(R.id.layout_bbs).setOnClickListener(this);
		layoutRoot.findViewById(R.id.layout_friend).setOnClickListener(this);
		layoutRoot.findViewById(R.id.layout_giftbag).setOnClickListener(this);
		layoutRoot.findViewById(R.id.layout_guild).setOnClickListener(this);
		layoutRoot.findViewById(R.id.layout_setting).setOnClickListener(this);
		layoutRoot.findViewById(R.id.user_bg).setOnClickListener(
				new UserBgClickListener(this));
		layoutRoot.findViewById(R.id.btn_login).setOnClickListener(
				new LoginClickListener(this));
		iconView.setOnClickListener(this);
		
		registerPrefListener();
	}
	
	private void registerPrefListener() {
		// Kept in a field so onDestroy unregisters this same instance; a new view drops the last one.
		if (prefListener != null) {
			UserManager.getUserPrefs().unregisterOnSharedPreferenceChangeListener(prefListener);
		}
		prefListener = new UserPrefChangeListener(this);
		UserManager.getUserPrefs().registerOnSharedPreferenceChangeListener(prefListener);
	}

	private boolean firstLoad = true;

	/**
	 * Fetches only on the first lazy load; later refreshes come from onResume and the preference
	 * listener.
	 */
	@Override
	public void lazyLoad() {
		if (firstLoad) {
			firstLoad = false;
			loadGuildIndex();
		}
	}
	
	/**
	 * The API name is both the parameter group key and the request name; the parsed result arrives
	 * in onResult.
	 */
	public void loadGuildIndex() {
		GuildRequest request = new GuildRequest();
		request.getOrCreateParams("guild.guildUserIndex").put("user_id", UserManager.getUserId());
		this.loadData(new UserInfoMapToken(this).getType(),
				request, "guild.guildUserIndex");
	}

	@Override
	public void onResult(ResultVo<?> result) {
		// Null, failed or empty results leave the screen and stored info unchanged.
		if (result == null || !result.isSuccess || result.results == null) {
			return;
		}
		
		// Saved first so the copy later read by onResume matches what is shown.
		UserManager.saveUserInfo(context, (UserInfo) result.results);
		
		showUserInfo((UserInfo) result.results);
	}

	/**
	 * A null userInfo shows the logged-out layout; otherwise each logged-in field is rewritten
	 * from it, and images load only for non-empty icon and cover URLs, leaving the view as it was
	 * otherwise.
	 */
	void showUserInfo(UserInfo userInfo) {
		if (userInfo == null) {
			loggedOutLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
		} else {
			loggedOutLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			
			nameView.setText(userInfo.display_name + " ");
			// Selected unless sex is exactly "male", so null or any other value also selects it.
			nameView.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
			guildCountView
					.setText(userInfo.guildCounter + getString(R.string.num_guild));
			friendCountView
					.setText(userInfo.friendCounter + getString(R.string.num_friend));
			giftbagCountView.setText(userInfo.guildbagCounter
					+ getString(R.string.num_gif));
			if (userInfo.icon != null && !userInfo.icon.equals("")) {
				ImageLoader iconImage = new ImageLoader(userInfo.icon,
						iconView);
				iconImage.setDefaultImage(R.drawable.default_user_icon);
				iconImage.loadDefault();
			}
			if (userInfo.cover != null && !userInfo.cover.equals("")) {
				ImageLoader coverImage = new ImageLoader(userInfo.cover,
						coverView);
				coverImage.setDefaultImage(R.drawable.default_user_bg);
				coverImage.loadPlain();
			}
			// 乐币,游戏币
			coinView.setText(userInfo.coin + "");
			ccplayCoinView
					.setText(userInfo.ccplay_coin + "");
			goldCoinView.setText(userInfo.gold_coin + "");
			levelView.setText(userInfo.level+"");
			// The cast applies to experience only, so the division is in float: 30 experience of
			// 120 needed gives 30f/120*100 = 25.
			gradeProgressView.setProgress((float) userInfo.experience/userInfo.next_level_experience*100);
			
			// For level 4 with 30 of 120 experience, this joins the resource strings around 5 and
			// 90.
			tipsView.setText(getString(R.string._lv_) + (userInfo.level + 1) + getString(R.string.tips)
					+ (userInfo.next_level_experience-userInfo.experience) + getString(R.string.experience));
			
		}
	}

	/**
	 * Resolves the uri to a file path, wraps it as a file Uri and starts the crop activity with
	 * request code 2, which onActivityResult treats as the crop result.
	 */
	public void cropImage(Uri uri) {
		File fileToCrop = new File(UriPathUtils.getPath(context, uri));
		Uri fileUri = Uri.fromFile(fileToCrop);

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(fileUri, "image/*");
		intent.putExtra("crop", "true");
		// Asks for a 3:2 crop scaled to 300 by 211, with the cropped image returned in the result
		// Intent rather than written to a file.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 211);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is a picked image and goes to cropping; 3 is a photo already written to
		// faceImage.jpg and also goes to cropping, unless the capture was cancelled; 2 is the crop
		// result.
		switch (requestCode) {
		case 0:// 选取图片后剪裁
			if (data != null)
				cropImage(data.getData());
			break;
		case 2:// 剪裁结果
			if (data != null) {
				// Hands the crop result, the cover view and the user_cover name to UserManager.
				UserManager.saveCroppedAvatar(context, data, coverView,
						"user_cover");
			}
			break;
		case 3:
			if (resultCode != Activity.RESULT_OK)
				break;
			// The captured photo lives in external storage, so without a mounted card a toast is
			// shown instead of cropping.
			if (AppUtils.isSdCardMounted()) {
				// 拍完照后，立即跳出剪裁界面
				File tempFile = new File(
						Environment.getExternalStorageDirectory(),
						"faceImage.jpg");
				Uri cropUri = Uri.fromFile(tempFile);
				cropImage(cropUri);
			} else {
				Toast.makeText(context, getString(R.string.sdcard_no),
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// checkLogin with true gates every item: a false result returns before any activity
		// starts.
		if(!UserManager.checkLogin(context, true)){
			return;
		}
		   Intent intent = new Intent();
		   switch (v.getId()) {
		   case R.id.user_icon:
		    intent.setClass(context, PersonInfoActivity.class);
		    break;
		   case R.id.layout_guild:
		    intent.setClass(context, MyGuildActivity.class);
		    break;
		   case R.id.layout_friend:// 进入关注页面
		    intent.setClass(context, MyFriendActivity.class);
		    break;
		   case R.id.layout_giftbag:
		    intent.setClass(context, MyGifBagActivity.class);
		    break;
		   case R.id.layout_bbs:
		    intent.setClass(context, BrowserActivity.class);
		    // The forum page opens in BrowserActivity at the stored user's forumTopicUrl, with its
		    // bottom bar flag on.
		    intent.putExtra("httpUrl", UserManager.getUserInfo().forumTopicUrl);
		    intent.putExtra("isShowWebBottom", true);
		    break;
		   case R.id.layout_setting:// 进入设置中心页面
		    intent.setClass(context, MySettingActivity.class);
		    break;
		   }
		   this.startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent so the fragment returns the root itself; initViews then binds
		// the fields that onResume and showUserInfo use.
		layoutRoot = (LinearLayout) inflater.inflate(
				R.layout.person_info_index, null);
		initViews();
		return layoutRoot;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the same instance registerPrefListener stored, so the preferences stop
		// calling into this fragment.
		UserManager.getUserPrefs().unregisterOnSharedPreferenceChangeListener(prefListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume redraws from the stored copy; when logged in it also reloads the guild
		// index, unlike lazyLoad, which loads once.
		UserInfo userInfo = UserManager.getUserInfo();
		if (userInfo == null) {
			// Logged out, the three counters show their resource labels instead of numbers.
			guildCountView.setText(getString(R.string.guild_create));
			friendCountView.setText(getString(R.string.friend_all));
			giftbagCountView.setText(getString(R.string.game_gifbag));
			loggedOutLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
		} else {
			showUserInfo(userInfo);
			this.loadGuildIndex();
		} 
	}

}
