/*
 * Handles the avatar upload response. After the base class handles it and the token is checked, it
 * reads the guild.updateProfile entry from the response map. On success it shows the drawable
 * prepared before the upload and calls the DoneCallback; otherwise it shows a toast with the
 * server message or a generic error.
 */
package com.garnorio.gameUnion.guild.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.garnorio.api.ResponseCallback;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.lang.reflect.Type;
import java.util.Map;

final class ImageUploadCallback extends ResponseCallback {
	final ImageView imageView;
	final Drawable drawable;
	final DoneCallback callback;
	final Activity activity;

	ImageUploadCallback(Context context, Type type, boolean isUseCache, ImageView imageView, Drawable drawable, DoneCallback callback, Activity activity) {
		super(context, type, isUseCache);
		this.imageView = imageView;
		this.drawable = drawable;
		this.callback = callback;
		this.activity = activity;

	}

	@Override
	public void onResult(String tag, Object result) {
		super.onResult(tag, result);

		// The token is checked under the same method name whose entry is read below.
		isTokenValid(result, "guild.updateProfile");
		// The result must be a Map; any other object makes this cast throw ClassCastException.
		Map<String, ResultVo<UserInfo>> resultMap = (Map<String, ResultVo<UserInfo>>) result;

		if (resultMap != null) {
			ResultVo<UserInfo> profileResult = resultMap.get("guild.updateProfile");

			if (profileResult != null && profileResult.isSuccess) {

				imageView.setImageDrawable(drawable);

				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				// Both a missing entry and a failed entry land here; the server's msg is shown
				// only when the entry exists.
				Toast.makeText(activity, profileResult != null ? profileResult.msg : activity.getResources().getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
		}

	}
}
