/*
 * Handles the server reply to an avatar upload started by UserManager.uploadAvatar. The reply
 * arrives as a map keyed by method name, and only the "user.updateProfile" entry decides the
 * outcome. On success the returned profile is stored through UserManager.saveUserInfo. The image
 * view then shows the bitmap that was uploaded, so the new avatar appears without being downloaded
 * again. Any failure ends in a toast.
 */
package com.garnorio.gameUnion.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.easyframework.image.util.DrawableUtils;
import com.garnorio.api.ResponseCallback;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.lang.reflect.Type;
import java.util.Map;

final class AvatarUploadCallback extends ResponseCallback {
    final Activity activity;
    final ImageView imageView;
    final Bitmap bitmap;

    /**
     * The caller's bitmap is kept because the reply is never used to load an image; the bitmap is
     * drawn only after the server reports success.
     */
    AvatarUploadCallback(Context context, Type type, boolean showLoading, Activity activity, ImageView imageView, Bitmap bitmap) {
        super(context, type, showLoading);
        this.activity = activity;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(String url, Object result) {
        // The base handling and the token check on the same entry key run before this class reads
        // the map.
        super.onResult(url, result);
        this.isTokenValid(result, "user.updateProfile");
        Map<String, ResultVo<UserInfo>> results = (Map) result;
        if (results != null) {
            ResultVo<UserInfo> content = results.get("user.updateProfile");
            // Success needs an entry, its success flag and a non-null profile. Without the last
            // check, a null profile would reach saveUserInfo, whose null branch erases the stored
            // login.
            if (content != null && content.isSuccess && content.results != null) {
                UserInfo userInfo = content.results;
                UserManager.saveUserInfo(this.activity, userInfo);
                this.imageView.setImageDrawable(DrawableUtils.toDrawable(this.bitmap, false));
            } else {
                // Shows the server's own message, and falls back to the generic toast_2 string
                // only when the entry is absent.
                Toast.makeText(this.activity, content != null ? content.msg
                        : this.activity.getResources().getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result gets the same generic toast.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
        }

    }
}
