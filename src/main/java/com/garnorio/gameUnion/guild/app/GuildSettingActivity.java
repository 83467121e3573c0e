/*
 * Shows a guild's profile and lets it be edited: name, slogan, bulletin, icon, played games and
 * three audit switches. onCreate requests guild.getProfile for the guildId extra, and onResult
 * stores the returned GuildInfo and fills the views. Until that reply arrives guildInfo is null,
 * and onClick ignores every click. Edits go through GuildActions helpers. The results of the game
 * picker and of the photo shoot, pick and crop steps come back through onActivityResult. Each
 * audit switch has a paired text toggle that mirrors its checked state.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.GuildGameSelectView;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class GuildSettingActivity extends BaseLoadingActivity implements OnClickListener {

	private GuildGameSelectView gameSelectView;

	/**
	 * Request code for the game picker. onActivityResult checks it before the photo codes 3, 0 and
	 * 2, so it must not equal any of them.
	 */
	private int selectGameRequestCode = 1;

	private ToggleButton giftGetToggle;

	private ToggleButton addGuildCheckToggle;
	private ToggleButton exitGuildCheckToggle;

	// 3个版块的描述
	private ToggleButton giftGetToggleTxt;
	private ToggleButton addGuildCheckToggleTxt;
	private ToggleButton exitGuildCheckToggleTxt;

	private GuildInfo guildInfo;
	TextView guildNameView;
	TextView guildSloganView;
	TextView guildNoticeView;
	private TextView createDateView;
	private ImageView userIconView;
	/**
	 * Sent back to the caller in onBackPressed. Nothing in this class assigns it, so it stays null
	 * unless other code in this package sets it.
	 */
	Bitmap iconBitmap;

	/**
	 * Set from the loaded profile in showGuildInfo and used as the target id when a cropped icon
	 * is saved.
	 */
	private String guildId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.guild_setting));
		setContentView(R.layout.guild_setting_layout);
		initViews();

		// This local hides the field of the same name; the field is filled only once the profile
		// arrives.
		String guildId = getIntent().getStringExtra("guildId");
		// With no id, no request is sent, guildInfo stays null and the page ignores clicks.
		if (guildId != null && !guildId.equals("")) {
			GuildRequest params = new GuildRequest();
			TreeMap<String, String> stringParams = params.getOrCreateParams("guild.getProfile");

			stringParams.put("guild_id", guildId);

			// The type token tells loadData how to parse the reply, and the parsed result arrives
			// in onResult.
			loadData(new GuildSettingTypeToken(this).getType(), params, "guild.getProfile");

		}
	}

	private void initViews() {

		gameSelectView = (GuildGameSelectView) findViewById(R.id.guild_choose_game);
		gameSelectView.setOnClickListener(this);

		guildNameView = (TextView) findViewById(R.id.guild_name);
		guildSloganView = (TextView) findViewById(R.id.guild_slogan);
		guildNoticeView = (TextView) findViewById(R.id.guild_notice);
		createDateView = (TextView) findViewById(R.id.create_datetime);
		userIconView = (ImageView) findViewById(R.id.user_icon); // 行会头像

		guildNameView.setOnClickListener(this);
		guildSloganView.setOnClickListener(this);
		guildNoticeView.setOnClickListener(this);

		giftGetToggle = (ToggleButton) findViewById(R.id.gift_get_toggle);
		giftGetToggle.setOnClickListener(this);

		addGuildCheckToggle = (ToggleButton) findViewById(R.id.add_guild_check_toggle);
		addGuildCheckToggle.setOnClickListener(this);

		exitGuildCheckToggle = (ToggleButton) findViewById(R.id.exit_guild_check_toggle);
		exitGuildCheckToggle.setOnClickListener(this);

		giftGetToggleTxt = (ToggleButton) findViewById(R.id.gift_get_toggle_txt);
		addGuildCheckToggleTxt = (ToggleButton) findViewById(R.id.add_guild_check_toggle_txt);
		exitGuildCheckToggleTxt = (ToggleButton) findViewById(R.id.exit_guild_check_toggle_txt);

		findViewById(R.id.applyforGift).setOnClickListener(this);
		findViewById(R.id.sponsorRecruit).setOnClickListener(this);
		findViewById(R.id.guild_data).setOnClickListener(this);
		findViewById(R.id.waitAuditList).setOnClickListener(this);
		findViewById(R.id.game_des).setOnClickListener(this);
		findViewById(R.id.add_guild_btn).setOnClickListener(this);

	}

	private void editGuildName() {

		// The edit helper gets the profile key to change, the loaded profile and a callback from
		// this package that receives the outcome.
		GuildActions.showEditProfile(this, getString(R.string.guild_name), "guild_name", guildInfo,
				new GuildSettingNameCallback(this));

	}

	private void editGuildSlogan() {

		GuildActions.showEditProfile(this, getString(R.string.guild_slogan), "guild_slogan", guildInfo,
				new GuildSettingSloganCallback(this));

	}

	private void editGuildNotice() {
		GuildActions.showEditProfile(this, getString(R.string.guild_notice), "guild_bulletin", guildInfo,
				new GuildSettingNoticeCallback(this));

	}

	@Override
	public void onResult(ResultVo<?> result) {

		// A null, failed or empty reply leaves the page as it was, with guildInfo still null.
		if (result == null || !result.isSuccess || result.results == null) {
			return;
		}

		guildInfo = (GuildInfo) result.results;
		showGuildInfo(guildInfo);
	}

	private void showGuildInfo(GuildInfo guildInfo) {
		((TextView) findViewById(R.id.guild_id)).setText(guildInfo.guild_id + "");
		guildNameView.setText(guildInfo.guild_name);
		guildSloganView.setText(guildInfo.guild_slogan);
		guildNoticeView.setText(guildInfo.guild_bulletin);
		gameSelectView.setData(guildInfo.playing_game_list);
		if (guildInfo.setting != null) {
			// A switch is checked only when its value is exactly "on"; any other value, such as
			// "off", leaves it unchecked.
			giftGetToggle.setChecked(guildInfo.setting.get("giftbag_audit_flag").equals("on"));
			addGuildCheckToggle.setChecked(guildInfo.setting.get("join_audit_flag").equals("on"));
			exitGuildCheckToggle.setChecked(guildInfo.setting.get("exit_audit_flag").equals("on"));

			// This copy runs after all three switches are set, so the text toggles show the same
			// states.
			giftGetToggleTxt.setChecked(giftGetToggle.isChecked());
			addGuildCheckToggleTxt.setChecked(addGuildCheckToggle.isChecked());
			exitGuildCheckToggleTxt.setChecked(exitGuildCheckToggle.isChecked());
		}
		// The view's current layout text acts as the format pattern and is replaced by the result;
		// a pattern with one %s and create_date "X" becomes that pattern with X in place of %s.
		createDateView.setText(String.format(createDateView.getText().toString(), guildInfo.create_date));
		// Without an icon URL, the view keeps its layout image.
		if (guildInfo.guild_icon != null && !guildInfo.guild_icon.equals("")) {
			ImageLoader imageLoader = new ImageLoader(guildInfo.guild_icon, userIconView);
			imageLoader.loadDefault();
		}
		guildId = guildInfo.guild_id + "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker's list replaces the shown games, and the new package ids are sent to the
		// server at once.
		if (selectGameRequestCode == requestCode && resultCode == RESULT_OK) {
			if (data != null) {
				ArrayList gameList = (ArrayList) data.getSerializableExtra("selectGame");
				gameSelectView.setData(gameList);
				GuildActions.updatePlayingGame(this, guildInfo.guild_id + "", gameSelectView.getPackageIds());
			}
		} else {
			// The other codes belong to the icon flow: 3 crops the photo saved as faceImage.jpg in
			// external storage, 0 crops the image URI returned in data, and 2 saves the cropped
			// result as guild_icon.
			switch (requestCode) {
			case 3:
				// 取消拍照时没有新照片
				if (resultCode != RESULT_OK)
					break;
				// The photo file lives on external storage, so cropping needs the card mounted;
				// otherwise a toast shows instead.
				if (AppUtils.isSdCardMounted()) {
					GuildActions.cropSquarePhoto(this,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
				} else {
					Toast.makeText(this, getString(R.string.sdcard_no), Toast.LENGTH_LONG).show();
				}
				break;
			case 0:
				if (data != null)
					GuildActions.cropSquarePhoto(this, data.getData());
				break;
			case 2:
				if (data != null) {
					// guildId here is the field set by showGuildInfo, the id of the loaded guild.
					GuildActions.saveCroppedAvatar(this, data, userIconView, "guild_icon", guildId,
							new GuildSettingImageCallback(this, data));
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Hands the icon bitmap, which may be null, back to the caller under result code 123.
		intent.putExtra("image", iconBitmap);
		setResult(123, intent);
		super.onBackPressed();
	}

	/**
	 * Runs from onClick after the ToggleButton has already flipped itself, so isChecked() is the
	 * new state. It sends "on" or "off" under audKey and copies that state onto the paired text
	 * toggle.
	 */
	private void updateAuditFlag(String audKey, ToggleButton source, ToggleButton target) {
		GuildActions.updateGuildSetting(this, guildInfo.guild_id + "", audKey, source.isChecked() ? "on" : "off");
		target.setChecked(source.isChecked());
	}

	@Override
	public void onClick(View v) {
		// 资料未到（加载中、失败或没有 guildId）时不响应，开关复原
		if (guildInfo == null) {
			if (v instanceof ToggleButton)
				((ToggleButton) v).toggle();
			return;
		}
		switch (v.getId()) {
		case R.id.guild_choose_game:
			Intent guildIntent = new Intent(this, GuildSelectGameListActivity.class);
			// The picker starts from the games already shown, and its answer comes back with
			// selectGameRequestCode.
			guildIntent.putExtra("selectGame", gameSelectView.getAllData());
			guildIntent.putExtra("joinGuild", "true");
			startActivityForResult(guildIntent, selectGameRequestCode);
			break;
		case R.id.guild_name:
			editGuildName();
			break;
		case R.id.guild_slogan:
			editGuildSlogan();
			break;
		case R.id.guild_notice:
			editGuildNotice();
			break;
		case R.id.gift_get_toggle:
			updateAuditFlag("giftbag_audit_flag", giftGetToggle, giftGetToggleTxt);
			break;
		case R.id.add_guild_check_toggle:
			updateAuditFlag("join_audit_flag", addGuildCheckToggle, addGuildCheckToggleTxt);
			break;
		case R.id.exit_guild_check_toggle:
			updateAuditFlag("exit_audit_flag", exitGuildCheckToggle, exitGuildCheckToggleTxt);
			break;
		case R.id.applyforGift:
			// 申请领取礼包
			Intent giftIntent = new Intent(GuildSettingActivity.this, PresidentApplyForGiftActivity.class);
			giftIntent.putExtra("guildId", guildInfo.guild_id + "");
			startActivity(giftIntent);
			break;
		case R.id.sponsorRecruit:
			// 招募
			Intent recruitIntent = new Intent(GuildSettingActivity.this, PresidentSponsorRecruitActivity.class);
			recruitIntent.putExtra("guildId", guildInfo.guild_id + "");
			startActivity(recruitIntent);
			break;
		case R.id.guild_data:
			// 帮会资料
			Intent guildDataIntent = new Intent(GuildSettingActivity.this, GuildDataActivity.class);
			guildDataIntent.putExtra("guildId", guildInfo.guild_id + "");
			startActivity(guildDataIntent);
			break;
		case R.id.waitAuditList:
			// 礼包待审核列表
			Intent waitIntent = new Intent(GuildSettingActivity.this, GiftBagWaitAuditListActivity.class);
			waitIntent.putExtra("guildId", guildInfo.guild_id + "");
			startActivity(waitIntent);
			break;
		case R.id.game_des:
			GuildActions.showAvatarDialog(this, getString(R.string.select_user_Icon));
			break;

		case R.id.add_guild_btn:
			// The dismiss dialog gets the whole loaded profile, not only its id.
			GuildActions.showDismissGuild(this, guildInfo);
			break;
		}
	}
}
