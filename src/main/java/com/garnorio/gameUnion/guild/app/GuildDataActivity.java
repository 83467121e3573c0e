/*
 * Shows summary statistics for one guild. onCreate sends a "guildData.total" request for the
 * intent's "guildId" through the base class's loadData; no request is made when the id is missing
 * or empty. When onResult gets a successful, non-null result, it treats it as a string map and
 * writes its values into eight text views.
 */
package com.garnorio.gameUnion.guild.app;

import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.Map;
import java.util.TreeMap;

/**
 * 公会数据界面
 * 
 * 
 */
public class GuildDataActivity extends BaseLoadingActivity {

	/**
	 * Latest statistics from the server, keyed by field name; set only in onResult.
	 */
	private Map<String, String> guildData;

	private String guildId;

	/**
	 * Relies on guildData being set, so it is called only from onResult after the assignment; the
	 * views are looked up again on each call.
	 */
	private void fillData() {
		TextView levelView = (TextView) findViewById(R.id.txt1);
		TextView coinView = (TextView) findViewById(R.id.txt2);
		TextView rankingView = (TextView) findViewById(R.id.txt3);
		TextView memberTotalView = (TextView) findViewById(R.id.txt5);
		TextView todayNewMemberView = (TextView) findViewById(R.id.txt6);
		TextView todaySendmsgView = (TextView) findViewById(R.id.txt7);
		TextView weeklyUnsendmsgView = (TextView) findViewById(R.id.txt8);
		TextView monthlyUnsendmsgView = (TextView) findViewById(R.id.txt9);
		// The level gets a "Lv." prefix, so a guild_level of "3" shows as "Lv.3"; coin and ranking
		// are shown as received.
		levelView.setText("Lv." + guildData.get("guild_level"));
		coinView.setText(guildData.get("ccplay_coin"));
		rankingView.setText(guildData.get("ranking"));
		// Each member count is passed as the single format argument of people_count, so every
		// count shares that string's wording.
		memberTotalView.setText(this.getString(R.string.people_count,
				guildData.get("member_total")));
		todayNewMemberView.setText(this.getString(R.string.people_count,
				guildData.get("today_new_member_count")));
		todaySendmsgView.setText(this.getString(R.string.people_count,
				guildData.get("today_sendmsg_member_count")));
		weeklyUnsendmsgView.setText(this.getString(R.string.people_count,
				guildData.get("weekly_unsendmsg_member_count")));
		monthlyUnsendmsgView.setText(this.getString(R.string.people_count,
				guildData.get("monthly_unsendmsg_member_count")));
	}

	@Override
	public void onResult(ResultVo<?> result) {
		if (result != null && result.isSuccess && result.results != null) {
			// Unchecked cast: the results are taken to be the string map that loadData produced
			// for GuildDataTypeToken's type.
			guildData = (Map<String, String>) result.results;
			fillData();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(this.getString(R.string.guild_data));
		this.setContentView(R.layout.guild_data_layout);
		guildId = this.getIntent().getStringExtra("guildId");
		if (guildId != null && !guildId.equals("")) {
			GuildRequest actionRequest = new GuildRequest();
			TreeMap<String, String> requestParams = actionRequest
					.getOrCreateParams("guildData.total");
			requestParams.put("guild_id", guildId);
			this.loadData(new GuildDataTypeToken(this).getType(), actionRequest,
					"guildData.total");
		}
	}

}
