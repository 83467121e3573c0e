/*
 * Collects a guild name, a slogan and a set of games, then submits them as a "guild.create"
 * request. Game choice is delegated: tapping the selector opens GuildSelectGameListActivity for a
 * result, and onActivityResult writes the returned "selectGame" list back into the selector view.
 * A starting list can also arrive in the launching intent. The create button checks name, slogan
 * and package ids in that order, stopping at the first missing value.
 */
package com.garnorio.gameUnion.guild.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.GuildGameSelectView;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.ArrayList;
import java.util.TreeMap;

public class GuildCreateActivity extends BaseActivity implements
		OnClickListener {

	private GuildGameSelectView gameSelectView;

	private EditText nameEdit;

	private EditText sloganEdit;

	private String packageIds;

	/**
	 * Code for the game-selection request; the parameter of the same name in onActivityResult
	 * shadows it, hence the comparison with this.requestCode.
	 */
	private int requestCode=1;

	/**
	 * The three values are put into the params map for "guild.create", and a request for that same
	 * action is built with GuildCreateCallback as its listener before being sent.
	 */
	private void createGuild(String name, String slogan, String packageIds) {
		GuildRequest actionRequest = new GuildRequest();
		TreeMap<String, String> entities = actionRequest.getOrCreateParams("guild.create");
		entities.put("guild_name", name);
		entities.put("guild_slogan", slogan);
		entities.put("packageIds", packageIds);

		ParamsRequest request = GuildActions.createRequest(this,
				new GuildCreateTypeToken(this).getType(), true, null, new String[]{"guild.create"});
		request.setListener(new GuildCreateCallback(this));
		request.setParams(actionRequest);
		request.load(1, 5000, 0);
	}

	private void initViews() {
		this.gameSelectView = (GuildGameSelectView) findViewById(R.id.guild_choose_game);
		gameSelectView.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.guild_name);
		sloganEdit = (EditText) findViewById(R.id.guild_slogan);
		findViewById(R.id.create_btn).setOnClickListener(this);
		findViewById(R.id.serviceterm).setOnClickListener(this);
		// Generic types are erased, so both casts only check that the extra is an ArrayList; an
		// absent or empty list leaves the selector with its default content.
		if (this.getIntent().getSerializableExtra(
				"selectGame") != null
				&& ((ArrayList<String>) this.getIntent().getSerializableExtra(
						"selectGame")).size() > 0) {
			gameSelectView.setData((ArrayList<AppInfo>) this.getIntent()
					.getSerializableExtra("selectGame"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to this screen's own request replaces the selected games; a
		// cancelled pick keeps the current selection.
		if (this.requestCode==requestCode && resultCode == Activity.RESULT_OK) {
			ArrayList<AppInfo> selectGames = (ArrayList<AppInfo>) data
					.getSerializableExtra("selectGame");
			gameSelectView.setData(selectGames);
		}
	}

	@Override
	public void onClick(View v) {
		int view_id = v.getId();
		if (view_id == R.id.guild_choose_game) {
			Intent intent = new Intent(this, GuildSelectGameListActivity.class);
			// The current selection goes along so the picker opens with it, and the picker's
			// answer comes back through onActivityResult.
			ArrayList<AppInfo> selectGame = gameSelectView.getAllData();
			intent.putExtra("selectGame", selectGame);
			intent.putExtra("joinGuild", "true");

			this.startActivityForResult(intent, requestCode);

		} else if (view_id == R.id.create_btn) {
			// Input is trimmed, so a name or slogan made only of spaces is rejected like an empty
			// one, with the error shown on that field and focus moved to it.
			String name = nameEdit.getText().toString().trim();
			String slogan = sloganEdit.getText().toString().trim();
			if (name == null || name.equals("")) {
				nameEdit.setError(this.getString(R.string.guild_name_null));
				nameEdit.requestFocus();
			} else if (slogan == null || slogan.equals("")) {
				sloganEdit.setError(this.getString(R.string.guild_slogan_null));
				sloganEdit.requestFocus();
			} else {
				// The package ids come from the selector view; an empty string means no game was
				// chosen, which shows a toast instead of sending the request.
				packageIds = gameSelectView.getPackageIds();
				if (packageIds == null || packageIds.equals("")) {
					Toast.makeText(this,
							getString(R.string.guild_play_ing_null),
							Toast.LENGTH_SHORT).show();
				} else {
					createGuild(name, slogan, packageIds);
				}
			}
		} else if (view_id == R.id.serviceterm) {
			// Opens the service terms in the in-app browser, with the bottom web bar shown and the
			// protocol title set.
			Intent intent = new Intent(this, BrowserActivity.class);
			intent.putExtra("httpUrl",
					"http://api.guild.example/help/guild/serviceterm");
			intent.putExtra("isShowWebBottom", true);
			intent.putExtra("title", this.getString(R.string.guild_protocol));
			this.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(this.getString(R.string.create_guild));
		this.setContentView(R.layout.guild_create_layout);
		initViews();

	}
}
