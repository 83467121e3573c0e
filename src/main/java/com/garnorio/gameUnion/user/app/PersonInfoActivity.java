/*
 * Profile screen for the current user. onCreate inflates the layout, then initViews binds the
 * views and calls loadData with "guild.userProfile". When that succeeds, onResult fills in the id,
 * level, three coin counters, nickname, sex, birthday, signature and played games. Tapping a row
 * opens a game picker, a sex dialog, a birthday picker, or an edit dialog for nickname or
 * signature. Game selection and the avatar pick-and-crop steps report back through
 * onActivityResult, which tells them apart by request code. The context field is set in initViews
 * and then shared by the dialogs and result handling.
 */
package com.garnorio.gameUnion.user.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.guild.app.GuildSelectGameListActivity;
import com.garnorio.gameUnion.guild.view.GuildGameSelectView;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.dialog.NoStopDatePickerDialog;
import com.garnorio.gameUnion.user.vo.UserInfoDetail;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

/**
 * 设置头像，昵称等信息
 **/
public class PersonInfoActivity extends BaseLoadingActivity implements OnClickListener{
	Context context;
	private GuildGameSelectView gameSelectView;

	private NoStopDatePickerDialog birthdayPicker;
	/**
	 * 用户头像
	 */
	private ImageView iconView;
	/**
	 * 用户昵称、签名
	 */
	private TextView nickNameView,signatureView;
	TextView sexView, birthdayView;
	/**
	 * Request code for game selection; it must stay distinct from 0, 2 and 3, which the avatar
	 * branch of onActivityResult handles.
	 */
	private int selectGameRequestCode = 1;
	
	/**
	 * Builds a comma-separated id list with a trailing comma, e.g. ids 5 and 9 give "5,9,"; an
	 * empty list gives "".
	 */
	private String joinIds(ArrayList<AppInfo> selectGame) {
		StringBuffer result=new StringBuffer();
		for(AppInfo app:selectGame){
			result.append(app.id+",");
		}
		return result.toString();
	}

	/**
	 * 填充用户信息
	 */
	private void fillUserInfo(UserInfoDetail data) {
		((TextView)findViewById(R.id.user_id)).setText(""+data.userInfo.id);
		((TextView)findViewById(R.id.user_level)).setText("Lv."+data.userInfo.level);
		// The icon is loaded only when the URL is non-null and non-empty; otherwise the image view
		// keeps what the layout set.
		if(data.userInfo.icon!=null&&!data.userInfo.icon.equals("")){
			ImageLoader imageLoader = new ImageLoader(data.userInfo.icon, iconView);
			imageLoader.loadPlain();
		}
		
		((TextView)findViewById(R.id.user_ccplay_coin)).setText(data.userInfo.ccplay_coin+" ");
		((TextView)findViewById(R.id.user_gold_coin)).setText(data.userInfo.coin+" ");
		((TextView)findViewById(R.id.user_gameglod)).setText(data.userInfo.gold_coin+" ");
		
		// setText on the nickname view replaces the text with the display name from the server.
		nickNameView.setText(data.userInfo.display_name);
		// Only the exact string "male" shows male; null or any other value shows female.
		sexView.setText(data.userInfo.sex!=null&&data.userInfo.sex.equals("male")?getString(R.string.male):getString(R.string.female));
		// The selected state is true exactly when female is shown, so it matches the text set on
		// the line above.
		sexView.setSelected(data.userInfo.sex==null||!data.userInfo.sex.equals("male"));
		// A null or empty birthday falls back to the setting_no string; the signature below
		// follows the same rule.
		birthdayView.setText(data.userInfo.birthday!=null&&!data.userInfo.birthday.equals("")?data.userInfo.birthday:getString(R.string.setting_no));
		signatureView.setText(data.userInfo.signature!=null&&!data.userInfo.signature.equals("")?data.userInfo.signature:getString(R.string.setting_no));

		//设置选择的游戏
		if(data.packages!=null&&data.packages.size()>0){
			// Only a non-empty list replaces the games; an empty or null list leaves the view
			// unchanged.
			gameSelectView.setData(data.packages);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Set first, because the dialogs and onActivityResult use it afterwards.
		context = PersonInfoActivity.this;

		gameSelectView=(GuildGameSelectView)findViewById(R.id.user_choose_game);

		//用户头像
		iconView = (ImageView)findViewById(R.id.user_icon);
		//性别
		sexView=(TextView)findViewById(R.id.user_sex);
		birthdayView=(TextView)findViewById(R.id.user_birthday);

		signatureView = (TextView)findViewById(R.id.user_sgin);

		nickNameView = (TextView)findViewById(R.id.user_nick_name);
		findViewById(R.id.layout_nickname).setOnClickListener(this);
		findViewById(R.id.layout_sgin).setOnClickListener(this);
		findViewById(R.id.layout_birthday).setOnClickListener(this);
		findViewById(R.id.layout_sex).setOnClickListener(this);
		findViewById(R.id.layout_face).setOnClickListener(this);
		// The game view itself is clickable and routes to the user_choose_game case in onClick.
		gameSelectView.setOnClickListener(this);

		GuildRequest params = new GuildRequest();
		TreeMap<String , String> m = params.getOrCreateParams("guild.userProfile");
		m.put("user_id", UserManager.getUserId());

		// The reply arrives in onResult, which fills the views.
		loadData(new PersonInfoTypeToken(this).getType(), params, "guild.userProfile");
	}

	/**弹出性别选择框**/
    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setTitle(R.string.select_sex);
        // The item labels come from R.array.select_sex; SexDialogListener handles the chosen item.
        builder.setItems(getResources().getStringArray(R.array.select_sex), new SexDialogListener(this));
        builder.create().show();
    }
    
	/**
	 * 弹出生日选择框
	 */
	private void showBirthdayDialog() {
		// Created lazily, starting at today's date; later calls reuse the same dialog instance.
		if (birthdayPicker == null) {
			Calendar calendar = Calendar.getInstance();  
		    int year = calendar.get(Calendar.YEAR);  
		    int monthOfYear = calendar.get(Calendar.MONTH);  
		    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);  
		    birthdayPicker = new NoStopDatePickerDialog(
		    		PersonInfoActivity.this, 
		    		new BirthdayDateListener(this),
		    		year,
		    		monthOfYear,
		    		dayOfMonth);
		}
		birthdayPicker.show();
	}

	@Override
	public void onResult(ResultVo<?> result) {
		// Only a successful reply with non-null results fills the views; otherwise they stay as
		// laid out.
		if(result!=null&&result.isSuccess&&result.results!=null){
			fillUserInfo((UserInfoDetail)result.results);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//更新喜欢的游戏
		if(selectGameRequestCode==requestCode&&resultCode==Activity.RESULT_OK){
			// The returned "selectGame" list is sent both as joined ids and as the list itself,
			// along with the view to update.
			if(data!=null){
				@SuppressWarnings("unchecked")
				ArrayList<AppInfo> selectGame=(ArrayList<AppInfo>)data.getSerializableExtra("selectGame");
				UserActions.updateLikeGames(context, joinIds(selectGame), selectGame, gameSelectView);
			}
		}else{
			// Cases 0 and 2 act only when data is non-null. Case 3 tries the fixed temp file only
			// when the camera returned a photo.
			switch(requestCode){
			//修改图片
			case 0:
				if (data != null) 
					UserManager.startCrop(context,data.getData());			
				break;
			//修改头像
			case 2:
				if(data != null)
					UserManager.saveCroppedAvatar(context, data, iconView, "user_icon");
				break;
			//选择头像
			case 3:
				if (resultCode != Activity.RESULT_OK)
					break;
				// The camera photo is read from a fixed file named faceImage.jpg at the external
				// storage root; without a mounted SD card only a toast is shown.
				if (AppUtils.isSdCardMounted()) {
					File tempFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
					UserManager.startCrop(context, Uri.fromFile(tempFile));
				}else{
					Toast.makeText(context, getString(R.string.sdcard_no), Toast.LENGTH_LONG).show();
				}	
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//我在玩
		case R.id.user_choose_game:
			Intent intent = new Intent(context, GuildSelectGameListActivity.class);
			// The current games are passed so the picker receives the existing selection;
			// "joinGuild" is sent as the string "false".
			intent.putExtra("selectGame", gameSelectView.getAllData());
			intent.putExtra("joinGuild", "false");
			intent.putExtra("title", getResources().getString(R.string.user_at_play));
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
			// The picked games come back to onActivityResult under selectGameRequestCode.
			startActivityForResult(intent, selectGameRequestCode);
			break;
		//头像
		case R.id.layout_face:
			UserManager.showPickerDialog(context,getString(R.string.select_user_Icon));
			break;
		//昵称
		case R.id.layout_nickname:
			// Nickname and signature both go through showProfileEditDialog, keyed by the field name.
			UserManager.showProfileEditDialog(context, nickNameView, "nick_name", getString(R.string.user_nick_name));
			break;
		//性别
		case R.id.layout_sex:
			showSexDialog();
			break;
		//生日
		case R.id.layout_birthday:
			showBirthdayDialog();
			break;
		//签名
		case R.id.layout_sgin:
			UserManager.showProfileEditDialog(context, signatureView, "signature", getString(R.string.user_sgin));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.peson_info));
		// The layout must be set before initViews, which looks up every view by id.
		setContentView(R.layout.person_info_layout);
		initViews();
	}
}
