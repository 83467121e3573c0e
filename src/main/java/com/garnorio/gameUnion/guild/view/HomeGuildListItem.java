/*
 * List row for one guild. bindData copies a GuildInfo into the icon, name, slogan, game grid, join
 * button and president label. It keeps the GuildInfo so that a tap anywhere on the row opens that
 * guild's index screen. The views are looked up once in onFinishInflate, which must run before
 * bindData.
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
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

/**
 * 公会列表项
 */
public class HomeGuildListItem extends LinearLayout implements View.OnClickListener, DataItem {
    private ImageView guildIcon;
    private TextView titleText;
    private TextView sloganText;
    private AppGridItem appGridItem;
    private InitiationBtn initiationBtn;
    private TextView presidentText;

    private GuildInfo guildInfo;

    public HomeGuildListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object object, int position, DataListAdapter<?> adapter) {
        if (object != null) {

            // The object is kept in a field because onClick has no other way to find the bound
            // guild.
            guildInfo = (GuildInfo) object;

            // With no icon URL, the image view is left as it was.
            if (guildInfo.guild_icon != null && !(guildInfo.guild_icon).equals("")) {
                ImageLoader imageLoader = new ImageLoader(guildInfo.guild_icon, guildIcon);
                imageLoader.loadDefault();
            }

            titleText.setText(guildInfo.guild_name);
            sloganText.setText(guildInfo.guild_slogan);
            // The list of games being played is handed whole to AppGridItem.
            appGridItem.setData(guildInfo.playing_game_list);
            // An empty page name selects the list labels of the button rather than the "detail"
            // ones.
            initiationBtn.bindGuild("", guildInfo);
            // The president label is set only when the creator name is non-empty; otherwise its
            // text is left as it was.
            if (guildInfo.creator_name != null && !(guildInfo.creator_name).equals("")) {
                presidentText.setText(getResources().getString(R.string.president_name, guildInfo.creator_name));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Before the first bind, guildInfo is null and taps do nothing.
        if (guildInfo != null) {
            Intent intent = new Intent(getContext(), GuildIndexActivity.class);
            intent.putExtra("guildId", "" + guildInfo.guild_id);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        guildIcon = (ImageView) findViewById(R.id.guild_icon);
        titleText = (TextView) findViewById(R.id.title);
        sloganText = (TextView) findViewById(R.id.des);
        appGridItem = (AppGridItem) findViewById(R.id.app_grid_item);
        initiationBtn = (InitiationBtn) findViewById(R.id.add_guild_btn);
        presidentText = (TextView) findViewById(R.id.president_txt);
        // The listener is on the row itself, while the join button registers its own listener in
        // bindGuild, so taps on that button go to the button.
        setOnClickListener(this);
    }
}
