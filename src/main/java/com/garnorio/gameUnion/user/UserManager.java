/*
 * Static helpers for the signed-in user. Login state lives in the "userInfo" preferences file,
 * which holds the token, UserId, the UserInfo as JSON and the settings as JSON. That file is
 * reached through the application instance, so reads need no caller context; the last username
 * lives in a separate "username" file. Network calls build a GuildRequest and wrap it with
 * GuildActions.createRequest and a Gson TypeToken. Callbacks then write the reply back through
 * saveUserInfo. The avatar path runs from the picker dialog to startCrop, then saveCroppedAvatar
 * with the crop result, then uploadAvatar and finally AvatarUploadCallback.
 */
package com.garnorio.gameUnion.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.easyframework.json.JsonUtils;
import com.easyframework.net.UploadFile;
import com.garnorio.api.HttpRequest;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.app.FindPwdActivity;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.dialog.SelectPicDialog;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.profile.UserCenterFragment;
import com.garnorio.gameUnion.user.view.MenuItemListener;
import com.garnorio.gameUnion.user.view.MoreMenuPopupWindow;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.user.vo.UserSettingVO;
import com.garnorio.gameUnion.util.UriPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeMap;

public class UserManager extends BaseHelper {

    // 检查用户是否登陆
    public static boolean checkLogin(Context context, boolean isRedirect) {
        // A missing token reads back as "", so after saveUserInfo(null) or clearUserInfo this
        // returns false. With isRedirect set, it also shows a toast and opens LoginActivity. It
        // passes along an intent back to the caller's own class, whose CLEAR_TOP and SINGLE_TOP
        // flags make it reuse the existing instance instead of stacking a new one.
        if (getToken() == null || getToken().equals("")) {
            if (isRedirect) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.no_login),
                        Toast.LENGTH_SHORT).show();
                Intent triggeredIntent = new Intent(
                        context.getApplicationContext(), context.getClass());
                triggeredIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(new Intent(context, LoginActivity.class)
                        .putExtra("redirectIntent", triggeredIntent));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends user.unionLogin with the given code and a fixed platform_id while the loging progress
     * text is shown. On success, LoginResultCallback stores the user and finishes this Activity.
     */
    public static void unionLogin(Activity context, final String code,
                                  final LoginListener listener) {
        GuildRequest requestBean = new GuildRequest();
        TreeMap<String, String> params = requestBean
                .getOrCreateParams("user.unionLogin");
        params.put("platform_id", "2");
        params.put("code", code);

        final ParamsRequest paramsRequest = GuildActions.createRequest(context,
                new UnionLoginTypeToken().getType(), true, context.getResources()
                        .getString(R.string.loging), new String[]{"user.unionLogin"});
        paramsRequest.setListener(new LoginResultCallback(context));
        paramsRequest.setParams(requestBean);
        paramsRequest.loadPage(1);
    }

    /**
     * The TextView changes only through TextViewCallback, when the dialog reports a saved,
     * non-empty value.
     */
    public static void showProfileEditDialog(Context context,
                                      final TextView tView, String fieldName, final String title) {
        UserActions.showEditDialog(context, title, fieldName,
                new TextViewCallback(tView));
    }

    /**
     * Posts the image as multipart field user_icon, plus biz_flag and the stored user id and
     * token. A null file sends nothing and gives no feedback. The bitmap is not uploaded;
     * AvatarUploadCallback shows it once the server accepts the file.
     */
    public static void uploadAvatar(Activity activity, File image,
                                    final ImageView faceView, final Bitmap bitmapBmp, String bizFlag) {
        if (image != null) {
            UploadFile param = new UploadFile();
            param.contentType = "image/jpeg";
            param.name = "user_icon";
            param.file = image;
            // 请求参数
            HttpRequest.create(Method.POST, "https://android-api.example/upload")
                    .addParam("biz_flag", bizFlag)
                    .addParam("current_user_id", getUserId())
                    .addParam("authorization_token", getToken()).addFile(param)
                    .send(activity, new AvatarUploadCallback(activity,
                            new AvatarTypeToken().getType(), true, activity,
                            faceView, bitmapBmp));
        }
    }

    /**
     * Expects the result intent of startCrop, whose return-data request puts the cropped bitmap in
     * the "data" extra. Missing extras or a missing bitmap end silently. Any exception while
     * writing the file, such as absent external storage, shows the sdcard_no toast and skips the
     * upload.
     */
    public static void saveCroppedAvatar(Context context, Intent picdata,
                                         ImageView faceView, String bizFlag) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                try {
                    // Uses the faceImage.jpg name that the camera option writes to, so the cropped
                    // version replaces the captured photo.
                    File file = new File(Environment
                            .getExternalStorageDirectory(), "faceImage.jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 80 on the 0 to 100 JPEG scale. The stream is closed before the
                    // upload so the file is complete when it is sent.
                    photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    // The cast requires context to be an Activity.
                    uploadAvatar((Activity) context, file, faceView, photo,
                            bizFlag);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.sdcard_no, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the popup at once and returns it so the caller can dismiss it later.
     */
    public static MoreMenuPopupWindow createOptionDialog(Context context,
                                                         int type, MenuItemListener listener) {
        MoreMenuPopupWindow titlePopup = new MoreMenuPopupWindow(context);
        titlePopup.show(type, listener);
        return titlePopup;
    }

    /**
     * Resolves the Uri to a path and rebuilds a file Uri from it. It then asks a crop activity for
     * a 1:1 square of 120 by 120 pixels, returned inline. Request code 2 marks the crop result,
     * which is then passed to saveCroppedAvatar. context must be an Activity.
     */
    public static void startCrop(Context context, Uri uri) {
        String path = UriPathUtils.getPath(context, uri);
        Uri fileUri = Uri.fromFile(new File(path));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Accepts exactly 11 digits starting with 1: a fixed 1, one digit, then nine more. A
        // 10-digit string, spaces or a leading plus sign all fail. A null argument throws
        // NullPointerException.
        String regex = "^[1][0-9][0-9]{9}$"; // 验证手机号
        return phoneNumber.matches(regex);
    }

    /**
     * Requests guild.guildUserIndex for the stored user id with no loading indicator (showLoading
     * false, empty text). UserInfoCallback then overwrites the stored user with the reply.
     */
    public static void fetchGuildIndex(Context context) {
        GuildRequest requestBean = new GuildRequest();
        TreeMap<String, String> params = requestBean
                .getOrCreateParams("guild.guildUserIndex");
        params.put("current_user_id", getUserId());

        final ParamsRequest paramsRequest = GuildActions.createRequest(context,
                new GuildUserIndexTypeToken().getType(), false, "", new String[]{"guild.guildUserIndex"});
        paramsRequest.setListener(new UserInfoCallback(context));
        paramsRequest.setParams(requestBean);
        paramsRequest.loadPage(1);
    }

    /**
     * Kept in a file apart from the login data, so clearUserInfo leaves it in place. commit writes
     * synchronously.
     */
    public static void saveUsername(Context context, String name) {
        SharedPreferences.Editor editor = getUsernamePrefs().edit();
        editor.putString("username", name);
        editor.commit();
    }

    public static String getUsername() {
        return getUsernamePrefs().getString("username", "");
    }

    /**
     * A null user clears the token, user id, user JSON and settings, which checkLogin then reports
     * as logged out. A non-null user replaces the JSON, token and id but leaves settings alone.
     */
    public static void saveUserInfo(Context context, UserInfo result) {
        SharedPreferences.Editor editor = getUserPrefs().edit();
        if (result == null) {
            editor.putString("userinfo", null);
            editor.putString("token", null);
            editor.putString("UserId", null);
            editor.putString("usersetting", null);
        } else {
            String json = JsonUtils.toJson(result);
            editor.putString("userinfo", json);
            editor.putString("token", result.token);
            // Stored as text: id 42 becomes "42", which getUserId returns unchanged.
            editor.putString("UserId", result.id + "");
        }
        editor.commit();
    }

    /**
     * Opens FindPwdActivity with a title. Under "pwdIntent" it passes an intent back to the
     * caller's class, with the same CLEAR_TOP and SINGLE_TOP pairing as checkLogin.
     */
    public static void openFindPwd(Context context) {
        Intent triggeredIntent = new Intent(context.getApplicationContext(),
                context.getClass());
        triggeredIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra("title", context.getString(R.string.test_find_pwd));
        intent.putExtra("pwdIntent", triggeredIntent);
        context.startActivity(intent);
    }

    /**
     * Picker whose results go to context as an Activity; showAvatarPicker is the variant that
     * sends them to a UserCenterFragment.
     */
    public static void showPickerDialog(Context context, String titleName) {
        SelectPicDialog dialog = new SelectPicDialog(context, titleName);
        dialog.setItemClickListener(new ContextPickListener(dialog, context));
        dialog.show();
    }

    /**
     * Stored in the same file as the login data, so saveUserInfo(null) and clearUserInfo both drop
     * it.
     */
    public static void saveUserSetting(Context context, UserSettingVO vo) {
        SharedPreferences.Editor editor = getUserPrefs().edit();
        String json = JsonUtils.toJson(vo);
        editor.putString("usersetting", json);
        editor.commit();
    }

    /**
     * The second commit, after clear(), empties the whole "userInfo" file, settings included. The
     * "username" file is untouched.
     */
    public static void clearUserInfo() {
        SharedPreferences.Editor editor = getUserPrefs().edit();
        editor.remove("token");
        editor.remove("userinfo");
        editor.remove("UserId");
        editor.commit();
        editor.clear();
        editor.commit();
    }

    /**
     * Rebuilds the object from the stored JSON on every call, and nothing is cached. Changes to
     * the returned object persist only through saveUserInfo.
     */
    public static UserInfo getUserInfo() {
        UserInfo result = JsonUtils.fromJson(getUserPrefs().getString(
                "userinfo", ""), UserInfo.class);
        return result;
    }

    /**
     * Parses the JSON that saveUserSetting wrote.
     */
    public static UserSettingVO getUserSetting() {
        UserSettingVO settings = JsonUtils.fromJson(getUserPrefs().getString(
                "usersetting", ""), UserSettingVO.class);
        return settings;
    }

    /**
     * Reached through UnionApplication rather than a caller's context, so it works from code that
     * has no context at hand.
     */
    public static SharedPreferences getUserPrefs() {
        return UnionApplication.getInstance().getApplicationContext()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getUsernamePrefs() {
        return UnionApplication.getInstance().getApplicationContext()
                .getSharedPreferences("username", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nobody is logged in, which checkLogin treats as logged out.
     */
    public static String getToken() {
        return getUserPrefs().getString("token", "");
    }

    // 获取当前用户的ID
    public static String getUserId() {
        // Returns the id as text, as saveUserInfo stored it, or "" when absent. Requests send it
        // as a parameter in this form.
        return getUserPrefs().getString("UserId", "");
    }

    public static void openFriendInfo(Context context, String userId,
                                      boolean isFriend, int position) {
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("friend_id", userId);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("position", position);
        // With isFriend set, context must be a MyFriendActivity, and the result returns there with
        // request code 3. Otherwise the screen opens with no result expected.
        if (isFriend) {
            ((MyFriendActivity) context).startActivityForResult(intent, 3);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Titled with upload_bg. FragmentPickListener sends the gallery or camera result to the given
     * fragment.
     */
    public static void showAvatarPicker(Context context,
                                        UserCenterFragment fragment) {
        SelectPicDialog dialog = new SelectPicDialog(context, context
                .getResources().getString(R.string.upload_bg));
        dialog.setItemClickListener(new FragmentPickListener(dialog, fragment));
        dialog.show();
    }

}
