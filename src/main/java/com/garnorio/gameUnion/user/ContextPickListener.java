/*
 * Starts the gallery or the camera through the context cast to Activity, so the result returns to
 * that Activity with request code 0 or 3. It always dismisses the dialog afterwards.
 */
package com.garnorio.gameUnion.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.garnorio.gameUnion.user.dialog.SelectPicDialog;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;

/**
 * Same choices as FragmentPickListener, but results go to the Activity. The context must be an
 * Activity or the cast throws.
 */
final class ContextPickListener implements View.OnClickListener {
    final SelectPicDialog dialog;
    final Context context;

    ContextPickListener(SelectPicDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        // "a" opens a picker for any image type and "b" opens the camera. Any other value starts
        // nothing.
        String selectValue = this.dialog.getSelectedValue();
        Intent intent;
        if ("a".equals(selectValue)) {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            ((Activity) this.context).startActivityForResult(intent, 0);
        } else if ("b".equals(selectValue)) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (AppUtils.isSdCardMounted()) {
                // With the card mounted, the camera writes the full photo to faceImage.jpg on
                // external storage, the same name saveCroppedAvatar later overwrites. Otherwise no
                // output location is set.
                intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
            }

            ((Activity) this.context).startActivityForResult(intent, 3);
        }

        // Runs for every choice, an unmatched one included.
        this.dialog.dismiss();
    }
}
