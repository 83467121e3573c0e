/*
 * Handles a click in the picture-source dialog. It reads the chosen entry and starts either a
 * gallery pick (request code 0) or a camera capture (request code 3) on the hosting activity, then
 * closes the dialog. The context must be an Activity, because both branches cast it to start an
 * activity for a result.
 */
package com.garnorio.gameUnion.guild.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.garnorio.gameUnion.user.dialog.SelectPicDialog;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;

final class AvatarPickerListener implements View.OnClickListener {
	final SelectPicDialog dialog;
	final Context context;

	AvatarPickerListener(SelectPicDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// Any value other than "a" or "b" starts nothing, but the dialog is still dismissed below.
		String tag = dialog.getSelectedValue();
		// "a" 为相册，"b" 为拍照
		if ("a".equals(tag)) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			((Activity) context).startActivityForResult(intent, 0);

		} else if ("b".equals(tag)) {
			Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (AppUtils.isSdCardMounted()) {
				// The camera is told to write to faceImage.jpg at the external storage root only
				// when storage is mounted; otherwise no output location is given.
				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
			}

			((Activity) context).startActivityForResult(cameraintent, 3);
		}

		dialog.dismiss();

	}
}
