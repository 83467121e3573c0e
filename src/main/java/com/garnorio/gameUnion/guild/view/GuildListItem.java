/*
 * Row for the guild list that shows a guild's icon, name, slogan, president and stats, and opens
 * the guild's home page when tapped. onFinishInflate looks up the child views once and clears the
 * attribute block's background. bindData then writes the bound GuildInfo into those views and
 * passes it to the join button. onClick starts GuildIndexActivity with the guild id.
 */
package com.garnorio.gameUnion.guild.view;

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

/**
 * 公会列表条目布局
 */
public class GuildListItem extends LinearLayout implements View.OnClickListener,
        DataItem  {
    
    private ImageView guildIcon; // 公会图标
    private TextView guildName; //  公会名称
    private TextView coinText; // 公会虫币
    private TextView memberCountText; // 公会成员数量
    private TextView levelText; // 公会等级
    private TextView slogan; // 公会口号
    private TextView rankingText; // 公会排名
    private TextView presidentText; // 会长

    private InitiationBtn initBtn;
    /**
     * Null until bindData gets non-null data; onClick checks it, so a tap before binding is
     * ignored.
     */
    private GuildInfo guildInfo;
    public GuildListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            guildInfo = (GuildInfo) data;
            // An empty or missing icon skips loading and shows the placeholder.
            if (guildInfo.guild_icon != null && !guildInfo.guild_icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(guildInfo.guild_icon, guildIcon);
                imageLoader.loadDefault();
            } else {
                guildIcon.setImageResource(R.drawable.splash_nopic);
            }
            guildName.setText(guildInfo.guild_name);
            slogan.setText(guildInfo.guild_slogan);
            if (guildInfo.creator_name != null && !guildInfo.creator_name.equals("")) {
                // The president line is filled through the president_name string only when
                // creator_name is non-empty.
                presidentText.setText(getResources().getString(R.string.president_name, guildInfo.creator_name));
            } else {
                // Clearing the text keeps a reused row from showing the previous guild's
                // president.
                presidentText.setText("");
            }
            
            // Joining with "" turns each value into text; if these fields are ints, passing them
            // straight to setText would select the string-resource-id overload.
            coinText.setText("" + guildInfo.ccplay_coin);
            memberCountText.setText("" + guildInfo.member_total);
            levelText.setText("" +guildInfo.guild_level);
            rankingText.setText("" + guildInfo.ranking);
            // The join button gets the same GuildInfo, with an empty first argument.
            initBtn.bindGuild("", guildInfo);
        }
    }

    @Override
    public void onClick(View v) {
        if (guildInfo != null) {
            // 进入公会详情页面
            Intent intent = new Intent(getContext(), GuildIndexActivity.class);
            // The guild id is sent as text under the guildId key.
            intent.putExtra("guildId","" + guildInfo.guild_id);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View attributeView = findViewById(R.id.guild_attribute_layout);
        // The attribute block's background is set to transparent once, at inflate time, not on
        // each bind.
        attributeView.setBackgroundResource(android.R.color.transparent);

        guildIcon = (ImageView) findViewById(R.id.guild_icon);
        guildName = (TextView) findViewById(R.id.title);
        coinText = (TextView) findViewById(R.id.cb_count);
        memberCountText = (TextView) findViewById(R.id.gh_count);
        levelText = (TextView) findViewById(R.id.level_count);
        slogan = (TextView) findViewById(R.id.des);
        rankingText = (TextView) findViewById(R.id.active_count);
        presidentText = (TextView) findViewById(R.id.president_txt);
        // The cast expects the add_guild_btn view in the layout to be an InitiationBtn.
        initBtn = (InitiationBtn) findViewById(R.id.add_guild_btn);


        setOnClickListener(this);
    }
}
