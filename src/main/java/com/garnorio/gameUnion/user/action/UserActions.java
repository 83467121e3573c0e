/*
 * Static entry points for user screens and user-related server calls. Each request method builds a
 * GuildRequest whose parameter map is keyed by the API method name and fills it with the user id
 * or token plus the call's values. It then hands the request to GuildActions.sendRequest, to a
 * ParamsRequest loaded at page 1, or to the inherited sendRequest, and a package-private callback
 * updates the passed views. The remaining methods open activities or dialogs and check login state
 * through UserManager.
 */
package com.garnorio.gameUnion.user.action;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.GuildGameSelectView;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;
import com.garnorio.gameUnion.user.app.EmailBindingActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.app.PhoneBindingActivity;
import com.garnorio.gameUnion.user.app.UpdatePwdActivity;
import com.garnorio.gameUnion.user.dialog.UpdateProfileDialog;
import com.garnorio.gameUnion.user.dialog.OnUpdateProfileListener;
import com.garnorio.gameUnion.user.dialog.MessageDialog;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.api.ResultListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用户相关操作
 */
public class UserActions extends BaseHelper
{

	/**
	 * 查询好友申请次数
	 * 
	 * @param context
	 */
	public static void loadApplyCount(Context context, final TextView tvCount)
	{
		GuildRequest guildRequest = new GuildRequest();
		TreeMap<String, String> requestParams = guildRequest
				.getOrCreateParams("myFriend.applyCount");
		// The method name used for the parameter map is also passed to sendRequest below, so the
		// two must match.
		requestParams.put("user_id", UserManager.getUserId());

		ResultListener listener = new ApplyCountCallback(tvCount);

		// The Integer type token lets the reply be parsed as ResultVo<Integer>, which
		// ApplyCountCallback casts to.
		GuildActions.sendRequest(context, "myFriend.applyCount", guildRequest, false,
				null, listener, new IntegerResultTypeToken().getType());
	}

	/**
	 * 打开手机绑定页面
	 * 
	 * @param context
	 * @param phone
	 */
	public static void startPhoneBinding(Context context, String phone)
	{
		Intent intent = new Intent();
		intent.setClass(context, PhoneBindingActivity.class);
		intent.putExtra("title", context.getString(R.string.phone_binding));
		intent.putExtra("phone", phone);
		// The back intent targets the caller's own Activity class with CLEAR_TOP and SINGLE_TOP,
		// so following it returns to the existing instance instead of stacking a new copy.
		Intent backIntent = new Intent(context.getApplicationContext(),
				context.getClass());
		backIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("pwdIntent", backIntent);
		context.startActivity(intent);
	}

	/**
	 * 删除好友
	 * 
	 * @param context
	 * @param deleteFriendIds
	 * @param imAccount
	 */
	public static void deleteFriends(Context context, String deleteFriendIds,
			String imAccount)
	{
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> param = request
				.getOrCreateParams("myFriend.delete");
		param.put("user_id", UserManager.getUserId());
		// deleteFriendIds is sent as one string exactly as given; imAccount is kept only for the
		// callback's IM cleanup.
		param.put("deleteUsers", deleteFriendIds);
		TypeToken<Map<String, ResultVo<?>>> typeToken = new DeleteResultTypeToken();
		// This request is built through createRequest rather than sendRequest, and its listener
		// and params are attached before loadPage(1) starts it.
		ParamsRequest pr = GuildActions.createRequest(context, typeToken.getType(), true, null,
				new String[]{"myFriend.delete"});
		ResultListener callback = new DeleteFriendCallback(
				context, imAccount);
		pr.setListener(callback);
		pr.setParams(request);
		pr.loadPage(1);
	}

	/**
	 * 更新用户信息
	 * 
	 * @param context
	 * @param paramName
	 * @param paramValue
	 * @param valueView
	 */
	public static void updateProfile(Context context, String paramName,
 String paramValue, TextView valueView)
	{
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> param = request
				.getOrCreateParams("user.updateProfile");
		// The profile update authenticates with the stored token rather than the user id.
		param.put("authorization_token", UserManager.getToken());
		// paramName is the profile field itself, for example a gender field with "female", which
		// ProfileUpdateCallback then shows as the localized label.
		param.put(paramName, paramValue);
		TypeToken<Map<String, ResultVo<UserInfo>>> typeToken = new UserInfoResultTypeToken();
		ResultListener callback = new ProfileUpdateCallback(
				context, valueView, paramValue);
		GuildActions.sendRequest(context, "user.updateProfile", request, true,
				null, callback, typeToken.getType());
	}

	/**
	 * 展示编辑弹框
	 *
	 * @param context
	 * @param title
	 * @param fieldName
	 * @param listener
	 */
	public static void showEditDialog(Context context, String title, String fieldName, OnUpdateProfileListener listener)
	{
		// The dialog reports edits through the given listener; nothing is sent to the server from
		// here.
		UpdateProfileDialog dialog = new UpdateProfileDialog(
				context, title, fieldName, listener);
		dialog.show();
	}

	/**
	 * 修改个人设置
	 * 
	 * @param context
	 * @param userId
	 * @param key
	 * @param value
	 * @param tip
	 */
	public static void updateSetting(Context context, String userId,
 String key, String value,
			TextView tip, ToggleButton settingButton)
	{
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> param = request
				.getOrCreateParams("user.updateMySetting");
		// This call sends the id under "userId", not "user_id" as the friend calls do, and takes
		// it from the caller rather than from UserManager.
		param.put("userId", userId);
		param.put(key, value);
		ResultListener callback = new SettingToggleListener(key,
				settingButton, tip, context);
		// This uses the inherited BaseHelper sendRequest with no type token; SettingToggleListener
		// reads only isSuccess from the result.
		sendRequest(context, "user.updateMySetting", request, true, null, callback);
	}

	/**
	 * 重新维护游戏列表
	 * 
	 * @param context
	 * @param packages
	 * @param appList
	 * @param uploadGamesView
	 */
	public static void updateLikeGames(Context context, String packages,
			ArrayList<AppInfo> appList, GuildGameSelectView uploadGamesView)
	{
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> param = request
				.getOrCreateParams("user.updateLikeGame");
		param.put("userId", UserManager.getUserId());
		param.put("packages", packages);
		TypeToken<Map<String, ResultVo<?>>> typeToken = new LikeGameResultTypeToken();
		ResultListener callback = new LikeGameCallback(
				context, uploadGamesView, appList);
		ParamsRequest pr = GuildActions.createRequest(context, typeToken.getType(), true, null,
				new String[]{"user.updateLikeGame"});
		pr.setListener(callback);
		pr.setParams(request);
		pr.loadPage(1);
	}

	/**
	 * 判断用户是否登陆了
	 */
	public static boolean isLogin()
	{
		// Login is judged only by whether UserManager has cached user info.
		return UserManager.getUserInfo() != null;
	}

	/**
	 * 点击用户礼包时判断是否安装礼包游戏
	 * 
	 * @param context
	 * @param info
	 */
	public static boolean checkGiftInstalled(final Context context,
			final GiftBagInfo info)
	{
		// Returns true when the gift's package is installed. Otherwise it shows a dialog whose
		// confirm button opens the game's detail screen, and returns false.
		boolean flag = true;
		// 判断是否安装了
		if (!AppUtils.isInstalled(context, info.package_name))
		{
			MessageDialog dialog = new MessageDialog(
					context, new GiftGameClickListener(context, info),
					context.getString(R.string.game_download),
					context.getString(R.string.gift_get_failure_tips, info.package_title),
					context.getResources().getString(R.string.use_gift));
			dialog.show();
			flag = false;
		}
		return flag;
	}

	/**
	 * 打开修改密码界面
	 * 
	 * @param context
	 */
	public static void openUpdatePassword(Context context)
	{
		Intent intent = new Intent();
		// A null token and an empty token both count as logged out and only produce a toast.
		if ((UserManager.getToken() != null) && (!UserManager.getToken().equals("")))
		{
			intent.setClass(context, UpdatePwdActivity.class);
			context.startActivity(intent);
		}
		else
		{
			Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开邮箱绑定界面
	 * 
	 * @param context
	 * @param email
	 */
	public static void openEmailBinding(Context context, String email)
	{
		Intent intent = new Intent();
		intent.setClass(context, EmailBindingActivity.class);
		intent.putExtra("title", context.getString(R.string.email_binding));
		intent.putExtra("email", email);
		context.startActivity(intent);
	}

	/**
	 * 打开删除好友界面
	 * 
	 * @param context
	 */
	public static void openDeleteFriend(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, DeleteFriendActivity.class);
		// The context is cast to MyFriendActivity so the result returns there under request code
		// 1; any other context type throws ClassCastException.
		intent.putExtra("isDeleteFriend", true);
		((MyFriendActivity) context).startActivityForResult(intent, 1);
	}
}
