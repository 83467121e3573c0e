/*
 * Static helpers that guild screens call for avatar handling, server requests, dialogs and
 * navigation. showAvatarDialog starts a gallery pick or camera capture. cropAvatar and
 * cropSquarePhoto start a cropper that returns its bitmap in the result extras. saveCroppedAvatar
 * writes that bitmap to faceImage.jpg and passes it to uploadAvatar, whose ImageUploadCallback
 * shows the new image. Each request helper fills the parameter map of a new GuildRequest and
 * passes it to the inherited sendRequest. Several helpers cast the given Context to Activity, so
 * they must be called with an activity.
 */
package com.garnorio.gameUnion.guild.action;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.easyframework.net.UploadFile;
import com.garnorio.api.HttpRequest;
import com.garnorio.api.ResultListener;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.dialog.GuildDialogs;
import com.garnorio.gameUnion.guild.dialog.MenuItemListener;
import com.garnorio.gameUnion.guild.dialog.MoreMenuWindow;
import com.garnorio.gameUnion.guild.dialog.OnApplyResultListener;
import com.garnorio.gameUnion.guild.dialog.OnMemberDeletedListener;
import com.garnorio.gameUnion.guild.dialog.OnProfileUpdatedListener;
import com.garnorio.gameUnion.guild.dialog.RejectResultListener;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.dialog.SelectPicDialog;
import com.garnorio.gameUnion.util.ApkPathUtil;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.gameUnion.util.UriPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeMap;

public class GuildActions extends BaseHelper {

	/**
	 * 创建公会菜单窗口
	 */
	public static MoreMenuWindow newGuildWidget(Context activity, int type, MenuItemListener listener) {

		MoreMenuWindow menuWindow = new MoreMenuWindow(activity);

		// The menu contents are chosen by type, and item clicks go to listener.
		menuWindow.setMenu(type, listener);

		return menuWindow;
	}

	/**
	 * Posts the file as a multipart part named user_icon, together with bizFlag, guildId and the
	 * current user's id and token. A null file sends nothing and never reaches the callback. The
	 * new drawable is shown only after the server reports success, so on failure the ImageView
	 * keeps its old image.
	 */
	public static void uploadAvatar(final Activity activity, File file, final ImageView imageView, final Drawable drawable, final String bizFlag, final String guildId, final DoneCallback callback) {

		if (file != null) {

			UploadFile param = new UploadFile();
			param.contentType = "image/png";
			param.name = "user_icon";
			param.file = file;
			final String url = "https://api.example/upload";
			// The response is parsed as a map from method name to ResultVo<UserInfo> (see
			// UserResultMapType). The activity is passed both as the request context and as the
			// callback's toast context.
			HttpRequest.create(Method.POST, url).addParam("biz_flag", bizFlag).addParam("current_user_id", UserManager.getUserId()).addParam("authorization_token", UserManager.getToken()).addParam("guild_id", guildId)

			.addFile(param).send(activity, new ImageUploadCallback(activity, new UserResultMapType().getType(), true, imageView, drawable, callback, activity));
		}

	}

	/**
	 * Expects the crop result intent, whose extras hold the bitmap under "data" because the crop
	 * helpers set return-data. Missing extras or a missing bitmap make it do nothing. The bitmap
	 * is written as JPEG at quality 80 to faceImage.jpg at the external storage root, the same
	 * path the camera capture uses, and then uploaded.
	 */
	public static void saveCroppedAvatar(final Context activity, Intent data, final ImageView imageView, String bizFlag, final String guildId, final DoneCallback callback) {

		Bundle extra = data.getExtras();
		if (extra != null) {

			Bitmap bitmap = extra.getParcelable("data");
			final Drawable drawable = new BitmapDrawable(bitmap);
			if (bitmap != null) {

				try {
					File file = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
					// The stream is closed before the upload starts, so the whole file is on disk
					// when the request reads it. Any exception from writing or starting the upload
					// is caught and ignored, so no upload and no message follow.
					out.close();

					uploadAvatar((Activity) activity, file, imageView, drawable, bizFlag, guildId, callback);

				} catch (Exception e) {

				}
			}
		}

	}

	/**
	 * Turns the picked Uri into a file path and rebuilds it as a file Uri before starting the
	 * system crop action. UriPathUtils must return a non-null path, since new File(null) throws
	 * NullPointerException.
	 */
	public static void cropAvatar(Context context, Uri uri) {
		String path = UriPathUtils.getPath(context, uri);
		uri = Uri.fromFile(new File(path));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The crop box is 3:2, while the output is 300x211, a ratio of about 1.42 rather than 1.5.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 211);
		// return-data asks the cropper to put the bitmap into the result extras under "data",
		// where saveCroppedAvatar reads it. Request code 2 identifies this result.
		intent.putExtra("return-data", true);
		((Activity) context).startActivityForResult(intent, 2);

	}

	public static void loadRecommendKeywords(Context context, final TextView textView) {

		GuildRequest getRequest = new GuildRequest();
		getRequest.getOrCreateParams("common.getRecommendKeyword");
		// The request carries only the method name. Its result is a ResultVo<String>, which
		// RecommendKeywordCallback writes into textView.
		sendRequest(context, "common.getRecommendKeyword", getRequest, false, null, new RecommendKeywordCallback(textView));
	}

	public static void showReportGuild(Context context, GuildInfo info) {

		GuildDialogs.showReportGuild(context, info);

	}

	public static void showApplyMembership(Context context, GuildInfo info, OnApplyResultListener listener) {

		GuildDialogs.showApplyMembership(context, info, listener);
	}

	public static void showAvatarDialog(Context context, String faceImage) {

		SelectPicDialog selectPicDialog = new SelectPicDialog(context, faceImage);
		// The listener holds the dialog so it can read the chosen entry and dismiss it. Results
		// return to the context activity under request codes 0 and 3.
		selectPicDialog.setItemClickListener(new AvatarPickerListener(selectPicDialog, context));

		selectPicDialog.show();
	}

	public static void showRejectApply(Context context, String applyId, RejectResultListener listener) {

		GuildDialogs.showRejectApply(context, applyId, listener);

	}

	public static void showAddTitle(Context context, String guildId, String userId) {

		GuildDialogs.showAddTitle(context, guildId, userId);

	}

	/**
	 * getOrCreateParams returns the map that belongs to this request, so every put must come before
	 * sendRequest. userIds is sent as a single string.
	 */
	public static void addGuildMembers(Context context, String guildId, String userIds, ResultListener listener) {

		GuildRequest getRequest = new GuildRequest();
		TreeMap<String, String> params = getRequest.getOrCreateParams("guildMember.add");

		params.put("guild_id", guildId);
		params.put("userIds", userIds);
		params.put("current_user_id", UserManager.getUserId());

		// listener receives the server result; submitWithToast passes a toast-showing one here.
		sendRequest(context, "guildMember.add", getRequest, true, null, listener);
	}

	public static void showDeleteMember(Context context, String guildId, String userId, OnMemberDeletedListener listener) {

		GuildDialogs.showDeleteMember(context, guildId, userId, listener);

	}

	public static void showEditProfile(Context context, String title, String fieldName, GuildInfo info, OnProfileUpdatedListener listener) {

		GuildDialogs.showEditProfile(context, title, fieldName, info, listener);

	}

	/**
	 * 更新公会设置
	 */
	public static void updateGuildSetting(Context context, String guildId, String key, String value) {

		GuildRequest r = new GuildRequest();
		TreeMap<String, String> params = r.getOrCreateParams("guild.updateSetting");
		params.put("guild_id", guildId);
		// key is the setting name itself, so one call changes one setting: key "x" with value "1"
		// sends guild_id plus x=1. Because a TreeMap holds one value per key, a key of "guild_id"
		// would replace the id put above.
		params.put(key, value);

		// No listener is given, so the caller learns nothing of success or failure.
		sendRequest(context, "guild.updateSetting", r, true, null, null);
	}

	public static void downloadApk(String downLoadUrl, String title, String description) {

		try {
			// 后台下载
			DownloadManager dm = (DownloadManager) UnionApplication.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadUrl));

			// The file name comes from the URL via AppUtils.toFileName, plus ".apk", inside the
			// directory from ApkPathUtil.
			request.setDestinationInExternalPublicDir(ApkPathUtil.getDownloadDir(true), AppUtils.toFileName(downLoadUrl) + ".apk");
			// 设置通知栏标题
			request.setTitle(title);
			// 设置介绍
			request.setDescription(description);

			long id = dm.enqueue(request);
			// A non-positive id means the download was not queued; the URL is then opened by
			// another app, as in the catch below.
			if (id <= 0) {
				// 无法下载时交给外部打开
				AppUtils.openUri(UnionApplication.getInstance().getApplicationContext(), downLoadUrl);
			}
		} catch (Exception e) {
			// 失败了交给外部打开
			AppUtils.openUri(UnionApplication.getInstance().getApplicationContext(), downLoadUrl);
		}

	}

	/**
	 * Same as cropAvatar but with a 1:1 aspect and a 300x300 output, and it uses the same request
	 * code 2.
	 */
	public static void cropSquarePhoto(Context context, Uri uri) {
		String path = UriPathUtils.getPath(context, uri);
		uri = Uri.fromFile(new File(path));
		// 裁剪图片
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// This request code matches the one in cropAvatar, so the result handler cannot tell the
		// two crops apart by code alone.
		intent.putExtra("return-data", true);
		((Activity) context).startActivityForResult(intent, 2);

	}

	/**
	 * 退出公会
	 */
	public static void showExitGuild(Context context, GuildInfo info) {
		GuildDialogs.showExitUnion(context, info);
	}

	/**
	 * 游戏设置
	 */
	public static void updatePlayingGame(Context context, String guildId, String packageIds) {

		GuildRequest r = new GuildRequest();
		TreeMap<String, String> params = r.getOrCreateParams("guild.updatePlayingGame");
		params.put("guild_id", guildId);
		// packageIds is sent as one string value, just as the caller passes it.
		params.put("packageIds", packageIds);

		// No listener is given, as in updateGuildSetting.
		sendRequest(context, "guild.updatePlayingGame", r, true, null, null);
	}

	public static void showPresidentApply(Context context, String guildId, String giftbagId, String applyCount) {
		GuildDialogs.showPresidentApply(context, guildId, giftbagId, applyCount);

	}

	public static void showDismissGuild(Context context, GuildInfo info) {

		GuildDialogs.showDismissGuild(context, info);
	}

	public static void submitWithToast(final Context context, String guildId, String userIds) {

		// ToastResultCallback finishes the context on success, so context must be an Activity.
		ResultListener listener = new ToastResultCallback(context);
		addGuildMembers(context, guildId, userIds, listener);

	}

	/**
	 * 打开公会设置页
	 */
	public static void openGuildSettings(Context context, GuildInfo info) {

		Intent intent = new Intent(context, GuildSettingActivity.class);
		// guild_id is made into a String by concatenation, so the settings screen receives guildId
		// as text. Request code 123 marks the result.
		intent.putExtra("guildId", "" + info.guild_id);
		((Activity) context).startActivityForResult(intent, 123);

	}

	/**
	 * 公会等级图标，1级以下用1级的，5级以上用5级的
	 */
	public static int getLevelIcon(int level) {
		switch (level) {
		case 2:
			return R.drawable.guild_level_2;
		case 3:
			return R.drawable.guild_level_3;
		case 4:
			return R.drawable.guild_level_4;
		default:
			// Levels outside 2 to 4 are clamped: 0 or 1 (and negative values) get level 1; 5, 6 or
			// 100 get level 5.
			return level < 2 ? R.drawable.guild_level_1 : R.drawable.guild_level_5;
		}
	}

	/**
	 * 打开公会成员列表
	 */
	public static void openGuildMembers(Context context, GuildInfo info) {

		Intent intent = new Intent(context, GuildMemberListActivity.class);
		// guildId is made into a String the same way as in openGuildSettings; the other extras
		// keep their own types.
		intent.putExtra("guildId", "" + info.guild_id);
		intent.putExtra("title", info.guild_name);
		intent.putExtra("manage_flag", info.manage_flag);
		intent.putExtra("member_total", info.member_total);
		intent.putExtra("member_title", info.member_title);

		// Unlike openGuildSettings, this neither waits for a result nor casts the context to
		// Activity.
		context.startActivity(intent);
	}

}
