/*
 * Shows one guild gift bag's details. onCreate requests "guildGiftbag.detail" for the intent's
 * "guild_giftbag_id". onResult passes a successful result, cast to GiftBagInfo, to showGiftInfo.
 * That method fills in the icon, title, expiry date, the three descriptions, the take button and
 * an audit notice.
 */
package com.garnorio.gameUnion.guild.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.guild.view.GiftBigBtn;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.TreeMap;

/**
 * 礼包详情界面
 * 
 * 
 */
public class GuildGifBagDetailActivity extends BaseLoadingActivity {

	private GiftBagInfo giftBagInfo;

	private void showGiftInfo(GiftBagInfo giftBagInfo) {

		ImageView iconImg = (ImageView) findViewById(R.id.app_icon);
		// The icon is loaded only when a non-empty path is present; otherwise the layout's default
		// image stays.
		if (giftBagInfo.package_icon != null
				&& !giftBagInfo.package_icon.equals("")) {
			ImageLoader imageLoader = new ImageLoader(
					giftBagInfo.package_icon, iconImg);
			imageLoader.load();
		}

		TextView nameView = (TextView) findViewById(R.id.gift_name);
		// Game title in Chinese book-title marks, then the gift bag name: "Tower" and "Starter
		// Pack" give 《Tower》Starter Pack.
		nameView.setText("《" + giftBagInfo.package_title + "》"
				+ giftBagInfo.giftbag_name);

		TextView validityView = (TextView) findViewById(R.id.gift_validity_date);
		// The view's layout text is the format template. expiry_date is in seconds and is turned
		// into milliseconds; the L suffix keeps the product in long, since in int arithmetic
		// 2000000000 × 1000 would overflow.
		validityView.setText(String.format(validityView.getText().toString(),
				AppUtils.formatDate(giftBagInfo.expiry_date * 1000L,
						"yyyy-MM-dd")));

		TextView giftDesView = (TextView) findViewById(R.id.gift_description);
		giftDesView.setText(giftBagInfo.giftbag_summary);

		TextView giftUseDesView = (TextView) findViewById(R.id.use_description);
		giftUseDesView.setText(giftBagInfo.usage_description);

		TextView issueDesView = (TextView) findViewById(R.id.issue_description);
		issueDesView.setText(giftBagInfo.issue_description);

		GiftBigBtn giftBigBtn = (GiftBigBtn) findViewById(R.id.gift_get);
		giftBigBtn.setData("detail", giftBagInfo);

		TextView giftGetNoticeTxt = (TextView) findViewById(R.id.gift_get_explain);
		// Notice text by status: "untake" with audit shows gift_get_tips; "took" shows nothing
		// new; any other status with audit shows gift_get_tips1. Without audit, the layout text
		// stays.
		if (giftBagInfo.take_status.equals("untake")) {
			if (giftBagInfo.need_audit == true) {
				giftGetNoticeTxt.setText(R.string.gift_get_tips);
			}
		} else if (!(giftBagInfo.take_status.equals("took"))) {
			if (giftBagInfo.need_audit == true) {
				giftGetNoticeTxt.setText(R.string.gift_get_tips1);
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(ResultVo<?> result) {
		if (result != null && result.isSuccess && result.results != null) {
			giftBagInfo = (GiftBagInfo) result.results;
			showGiftInfo(giftBagInfo);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(this.getString(R.string.gift_detail));
		this.setContentView(R.layout.guild_giftbag_detail_layout);
		String giftbag_id = this.getIntent()
				.getStringExtra("guild_giftbag_id");
		if (giftbag_id != null && !giftbag_id.equals("")) {
			GuildRequest request = new GuildRequest();
			TreeMap<String, String> params = request
					.getOrCreateParams("guildGiftbag.detail");
			params.put("guild_giftbag_id", giftbag_id);
			this.loadData(new GuildGiftBagDetailTypeToken(this).getType(), request,
					"guildGiftbag.detail");
		}
	}
}
