/*
 * List row that shows one guild's details and opens that guild's index page when tapped.
 * onFinishInflate looks up the child views and wires clicks, so bindData, which fills them from a
 * GuildInfo, only works on a row inflated from a layout with those ids. The row and its add and
 * refuse buttons share one click handler, and setShowBtn toggles whether those two buttons take
 * space.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.c.ImageLoader;

public class MyGuildListItem extends LinearLayout implements View.OnClickListener, DataItem {

    private TextView titleView;
    private TextView descView;
    private ImageView guildIconView;
    private TextView presidentView;
    private TextView coinCountView;
    private TextView memberCountView;
    private TextView levelCountView;
    private TextView activeCountView;
    private GuildInfo guildInfo;

    public MyGuildListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data, int position, DataListAdapter<?> adapter) {
        // A null item leaves the row showing whatever it held before.
        if (data != null) {
            guildInfo = (GuildInfo) data;
            // The icon and the president text are set only when their values are non-empty;
            // otherwise those views keep their current content.
            if (guildInfo.guild_icon != null && !guildInfo.guild_icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(guildInfo.guild_icon, guildIconView);
                imageLoader.loadDefault();
            }
            titleView.setText(guildInfo.guild_name);
            descView.setText(guildInfo.guild_slogan);
            if (guildInfo.creator_name != null && !guildInfo.creator_name.equals("")) {
                presidentView.setText(getResources().getString(R.string.president_name, guildInfo.creator_name));
            }
            // Appending "" turns each value into text; an int passed to setText directly would be
            // read as a string resource id.
            coinCountView.setText(guildInfo.ccplay_coin + "");
            memberCountView.setText(guildInfo.member_total + "");
            levelCountView.setText(guildInfo.guild_level + "");
            activeCountView.setText(guildInfo.ranking + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until bindData has stored a guild; the id is sent as the string extra
        // "guildId".
        if (guildInfo != null) {
            Intent intent = new Intent(getContext(), GuildIndexActivity.class);
            intent.putExtra("guildId", guildInfo.guild_id + "");
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.guild_attribute_layout).setBackgroundResource(android.R.color.transparent);
        guildIconView = (ImageView) findViewById(R.id.guild_icon);
        titleView = (TextView) findViewById(R.id.title);
        coinCountView = (TextView) findViewById(R.id.cb_count);
        memberCountView = (TextView) findViewById(R.id.gh_count);
        levelCountView = (TextView) findViewById(R.id.level_count);
        descView = (TextView) findViewById(R.id.des);
        activeCountView = (TextView) findViewById(R.id.active_count);
        presidentView = (TextView) findViewById(R.id.president_txt);

        setOnClickListener(this);
        findViewById(R.id.add_guild_btn).setOnClickListener(this);
        findViewById(R.id.refuse_guild_btn).setOnClickListener(this);
    }

    public void setShowBtn(Boolean show) {
        // The argument is unboxed, so null throws; GONE removes the buttons from layout instead of
        // only hiding them.
        if (show) {
            findViewById(R.id.add_guild_btn).setVisibility(VISIBLE);
            findViewById(R.id.refuse_guild_btn).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.add_guild_btn).setVisibility(GONE);
            findViewById(R.id.refuse_guild_btn).setVisibility(GONE);
        }
    }

}
