/*
 * Submits a recruiting description for the guild given in the guildId extra. Tapping the create
 * button reads the content field. If the field is not empty, the text is sent as
 * guild.applyRecruit through a BatchRequest, and the reply goes to SponsorRecruitCallback.
 */
package com.garnorio.gameUnion.guild.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.garnorio.api.BatchRequest;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.TreeMap;

public class PresidentSponsorRecruitActivity extends BaseActivity implements OnClickListener {

	private String guildId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.sponsor_recruit));
		setContentView(R.layout.guild_president_recruit_layout);
		guildId = getIntent().getStringExtra("guildId");

		findViewById(R.id.create_btn).setOnClickListener(this);
	}

	private void submitRecruit() {
		String content = ((EditText) findViewById(R.id.content)).getText().toString();
		// An empty description sends nothing and shows no message.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		GuildRequest params = new GuildRequest();
		TreeMap<String, String> stringParams = params.getOrCreateParams("guild.applyRecruit");

		stringParams.put("guild_id", guildId);
		stringParams.put("recruit_description", content);

		// The method name in this array matches the key used for params above.
		BatchRequest request = new BatchRequest(this, new SponsorRecruitTypeToken(this).getType(), true, null,
				new String[]{"guild.applyRecruit"});

		request.setParams(params);
		request.setListener(new SponsorRecruitCallback(this, this));
		// Loading page 1 is what sends the single request.
		request.loadPage(1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.create_btn:
				submitRecruit();
				break;
		}
	}
}
