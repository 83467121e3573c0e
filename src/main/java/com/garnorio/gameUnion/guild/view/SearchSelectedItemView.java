/*
 * Row that shows one search result, bound to a single GuildInfo, UserInfo, AppInfo or ForumVo.
 * bindData picks the category from the object's runtime class, records it as a numeric type and
 * keeps the object. A tap anywhere on the row then opens the screen for that type through
 * openSelected, which reads only the field that matches the type.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.ForumVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

public class SearchSelectedItemView extends RelativeLayout implements View.OnClickListener, DataItem {

    private ImageView icon;
    private TextView name;
    // 1 公会, 2 用户, 3 游戏, 4 论坛
    private int type;

    /**
     * Only the field matching type is read; the others may still hold objects from earlier binds.
     */
    private GuildInfo guildInfo;
    private UserInfo userInfo;
    private AppInfo appInfo;
    private ForumVo forumVo;


    public SearchSelectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void openSelected() {
        // The intent starts with no target class, and each case sets the class together with its
        // extras.
        Intent intent = new Intent();
        switch (type) {
            case 1:
                intent.setClass(getContext(), GuildIndexActivity.class);
                // The numeric id goes out as a string through string concatenation.
                intent.putExtra("guildId", "" + guildInfo.guild_id);
                break;
            case 4:
                // Forum topics open their URL in BrowserActivity with isShowWebBottom set to true.
                intent.setClass(getContext(), BrowserActivity.class);
                intent.putExtra("httpUrl", forumVo.forum_topic_url);
                intent.putExtra("isShowWebBottom", true);
                break;
            case 2:
                intent.setClass(getContext(), FriendInfoActivity.class);
                intent.putExtra("friend_id", "" + userInfo.user_id);
                break;
            case 3:
                // Games pass the id, forum area URL and title, the same extras SearchAllItemView
                // sends for a game.
                intent.setClass(getContext(), GameDetailActivity.class);
                intent.putExtra("appId", "" + appInfo.id);
                intent.putExtra("forum_area_url", appInfo.forum_area_url);
                intent.putExtra("title", appInfo.title);
                break;
        }
        getContext().startActivity(intent);
    }

    @Override
    public void bindData(Object object, int position, DataListAdapter<?> adapter) {
        // The icon is cleared first. null or any other class then falls through every branch, so
        // the row keeps its previous text and click target.
        icon.setImageDrawable(null);
        if (object instanceof GuildInfo) {
            type = 1;
            guildInfo = (GuildInfo) object;

            // With no icon URL the icon stays empty.
            if (guildInfo.guild_icon != null && !(guildInfo.guild_icon).equals("")) {

                ImageLoader imageLoader = new ImageLoader(guildInfo.guild_icon, icon);
                imageLoader.loadDefault();
            }

            name.setText(guildInfo.guild_name);
        } else if (object instanceof UserInfo) {
            type = 2;
            userInfo = (UserInfo) object;
            if (userInfo.icon != null && !(userInfo.icon).equals("")) {

                ImageLoader imageLoader = new ImageLoader(userInfo.icon, icon);
                imageLoader.loadDefault();
            }

            name.setText(userInfo.display_name);
        } else if (object instanceof AppInfo) {
            type = 3;
            appInfo = (AppInfo) object;

            if (appInfo.icon != null && !(appInfo.icon).equals("")) {

                ImageLoader imageLoader = new ImageLoader(appInfo.icon, icon);
                imageLoader.loadDefault();
            }
            name.setText(appInfo.title);
        } else if (object instanceof ForumVo) {
            type = 4;
            forumVo = (ForumVo) object;
            // Forum rows set no icon, so the icon stays empty.
            name.setText(forumVo.forum_topic_title);
        }
    }

    @Override
    public void onClick(View view) {
        // The whole row is the click target, registered in onFinishInflate.
        openSelected();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.icon);
        name = (TextView) findViewById(R.id.name);
        // The lookups happen here because the children exist only after inflation.
        setOnClickListener(this);
    }
}
