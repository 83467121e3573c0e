/*
 * Offers the same gallery-or-camera choice as ContextPickListener, but starts it from a
 * UserCenterFragment. The fragment's result handler therefore receives request code 0 for the
 * gallery or 3 for the camera.
 */
package com.garnorio.gameUnion.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.garnorio.gameUnion.user.dialog.SelectPicDialog;
import com.garnorio.gameUnion.user.profile.UserCenterFragment;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;

final class FragmentPickListener implements View.OnClickListener {
    final SelectPicDialog dialog;
    final UserCenterFragment fragment;

    FragmentPickListener(SelectPicDialog dialog, UserCenterFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        String selectValue = this.dialog.getSelectedValue();
        Intent intent;
        if ("a".equals(selectValue)) {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // Starting through the fragment rather than its host Activity is what routes the
            // result back to the fragment.
            this.fragment.startActivityForResult(intent, 0);
        } else if ("b".equals(selectValue)) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (AppUtils.isSdCardMounted()) {
                // A full-size output file is requested only when the card is mounted.
                intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
            }

            this.fragment.startActivityForResult(intent, 3);
        }

        // Closes the dialog even when the choice matched neither branch.
        this.dialog.dismiss();
    }
}
