/*
 * Shows one row in the list of guild invitations the user has received. bindData caches the
 * GuildInfo, index and adapter, and fills the icon, name, slogan, president, coin, member, level
 * and ranking views. onClick accepts or rejects the invite through the two buttons, or opens the
 * guild's index page when the rest of the row is tapped. submitInviteResponse maps its argument to
 * guild.agreeJoinGuildInvite or guild.rejectJoinGuildInvite and sends the row's apply_id, and
 * MyGuildInvitedCallback receives the reply.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

public class MyGuildInvitedListItem extends LinearLayout implements OnClickListener, DataItem {

	private ImageView iconView;
	private TextView nameView;
	private TextView coinView;
	private TextView sloganView;
	private TextView memberCountView;
	private TextView levelView;
	private TextView activeView;
	private TextView presidentView;

	public MyGuildInvitedListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private GuildInfo guildInfo;
	DataListAdapter<?>adapter;
	int position;
	@Override
	public void bindData(Object data, int index, DataListAdapter<?> listAdapter) {
		if(data != null) {
			position = index;
			adapter = listAdapter;
			guildInfo = (GuildInfo) data;
			if(guildInfo.guild_icon != null && !guildInfo.guild_icon.equals("")) {		
				new ImageLoader(guildInfo.guild_icon, iconView).loadDefault();
			}else{
				// A missing icon falls back to splash_nopic, so a recycled row does not keep
				// another guild's image.
				iconView.setImageResource(R.drawable.splash_nopic);
			}
			nameView.setText(guildInfo.guild_name);
			sloganView.setText(guildInfo.guild_slogan);
			// The president line is filled only when a creator name is present, else cleared.
			if(guildInfo.creator_name != null && !guildInfo.creator_name.equals(""))
				presidentView.setText(getResources().getString(R.string.president_name, guildInfo.creator_name));
			else
				presidentView.setText("");
			// Numbers are concatenated onto an empty string so they are set as text; setText with
			// a bare int would be read as a resource id.
			coinView.setText(""+ guildInfo.ccplay_coin);
			memberCountView.setText("" + guildInfo.member_total);
			levelView.setText("" + guildInfo.guild_level);
			// The active-count view shows the guild's ranking value.
			activeView.setText("" + guildInfo.ranking);
		}
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.add_guild_btn){
			submitInviteResponse("Invited");
		}else if(id == R.id.refuse_guild_btn){
			submitInviteResponse("");
		}else if(guildInfo != null){
			Intent intent = new Intent(getContext(), GuildIndexActivity.class);
			intent.putExtra("guildId", ""+ guildInfo.guild_id);
			getContext().startActivity(intent);
		}
	}
	
	private void submitInviteResponse(String result){
		String method;
		// Only the exact string "Invited" agrees; any other value, such as the one the refuse
		// button sends, rejects.
		if(result.equals("Invited")){
			method = "guild.agreeJoinGuildInvite";
		}else{			
			method = "guild.rejectJoinGuildInvite";
		}
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams(method);
		parameters.put("current_user_id", UserManager.getUserId());
		// Both methods take the same two parameters: the signed-in user's id and this row's
		// apply_id.
		parameters.put("apply_id", ""+ guildInfo.apply_id);
		ParamsRequest paramsRequest = GuildActions.createRequest(getContext(),
				new MyGuildInvitedTypeToken(this).getType(), true,
				null, new String[]{ method });
		paramsRequest.setListener(new MyGuildInvitedCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}
		
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The shared layout's attribute block is set to a transparent background, and both invite
		// buttons are forced visible for this row.
		findViewById(R.id.guild_attribute_layout).setBackgroundResource(android.R.color.transparent);
		iconView = (ImageView) findViewById(R.id.guild_icon);
		nameView = (TextView)findViewById(R.id.title);
		coinView = (TextView)findViewById(R.id.cb_count);
		memberCountView = (TextView)findViewById(R.id.gh_count);
		levelView = (TextView)findViewById(R.id.level_count);
		sloganView = (TextView)findViewById(R.id.des);
		activeView = (TextView)findViewById(R.id.active_count);
		presidentView = (TextView)findViewById(R.id.president_txt);
		setOnClickListener(this);
		findViewById(R.id.add_guild_btn).setOnClickListener(this);
		findViewById(R.id.refuse_guild_btn).setOnClickListener(this);
		findViewById(R.id.add_guild_btn).setVisibility(VISIBLE);
		findViewById(R.id.refuse_guild_btn).setVisibility(VISIBLE);
	}
	
}
