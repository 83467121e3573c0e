/*
 * Block in the combined search results that shows one category of results as up to three rows plus
 * a see-more link. showResults decides the category from the API name, stores the list and a
 * numeric type, and fills rows 1 to 3. onClick maps a tapped row back to the same list by position
 * and opens the matching screen. The fourth row opens the full search for that category with the
 * stored keyword. The type set in showResults steers both openItem and openMoreSearch, so their
 * targets depend on the last non-empty showResults call.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.MoreSearchActivity;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.ForumVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;

/**
 * 综合搜索条目
 */
public class SearchAllItemView extends LinearLayout implements View.OnClickListener {

    /**
     * The digit in each name pairs the views with layout1 to layout3 and with list positions 0 to
     * 2.
     */
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView moreText;
    private TextView classifyText;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    private RelativeLayout layout3;
    /**
     * layout4 holds the see-more link and is shown only when a third result exists.
     */
    private RelativeLayout layout4;
    /**
     * Only the list matching the current type is read; the others keep whatever an earlier call
     * stored.
     */
    private ArrayList<GuildInfo> guilds;
    private ArrayList<UserInfo> users;
    private ArrayList<AppInfo> apps;
    private ArrayList<ForumVo> forums;

    // 1 公会, 2 用户, 3 游戏, 4 论坛
    private int type;
    /**
     * Search text from the last non-empty showResults, forwarded as q to the see-more screen.
     */
    private String keyword;

    public SearchAllItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void openMoreSearch() {
        // Every case puts the same type value, and while type is still 0 no type extra is added,
        // so the screen gets only q.
        Intent intent = new Intent(getContext(), MoreSearchActivity.class);
        switch (type) {
            case 1:
                intent.putExtra("type", type);
                break;
            case 2:
                intent.putExtra("type", type);
                break;
            case 3:
                intent.putExtra("type", type);
                break;
            case 4:
                intent.putExtra("type", type);
                break;
        }
        intent.putExtra("q", keyword);
        getContext().startActivity(intent);
    }

    /**
     * which is the 1-based row number from onClick, so row 1 reads list index 0. Rows 2 and 3 are
     * visible only when showResults found an entry for them, which keeps which - 1 inside the
     * list.
     */
    private void openItem(int which) {
        Intent intent = new Intent();
        switch (type) {
            case 1:
                intent.setClass(getContext(), GuildIndexActivity.class);
                // Numeric ids go out as strings through string concatenation, as with the other id
                // extras here.
                intent.putExtra("guildId", "" + guilds.get((which - 1)).guild_id);
                break;
            case 4:
                // Forum results open their topic URL in BrowserActivity with isShowWebBottom set
                // to true.
                intent.setClass(getContext(), BrowserActivity.class);
                intent.putExtra("httpUrl", forums.get((which - 1)).forum_topic_url);
                intent.putExtra("isShowWebBottom", true);
                break;
            case 2:
                intent.setClass(getContext(), FriendInfoActivity.class);
                intent.putExtra("friend_id", "" + users.get((which - 1)).user_id);
                break;
            case 3:
                intent.setClass(getContext(), GameDetailActivity.class);
                intent.putExtra("appId", "" + apps.get((which - 1)).id);
                intent.putExtra("forum_area_url", apps.get((which - 1)).forum_area_url);
                intent.putExtra("title", apps.get((which - 1)).title);
                break;
        }
        getContext().startActivity(intent);
    }

    /**
     * Null or empty results return at once, leaving keyword, type and all views as they were. Any
     * apiName other than the three named ones is treated as forum results.
     */
    public void showResults(ArrayList<?> results, String apiName, String keyword) {

        if (results != null && results.size() != 0) {
            this.keyword = keyword;
            // 复用时先隐藏上次多出的行
            layout2.setVisibility(GONE);
            layout3.setVisibility(GONE);
            layout4.setVisibility(GONE);
            // The category comes from apiName alone and the elements are cast unchecked, so
            // results must hold the class that matches the name.
            if (apiName.equals("search.guildList")) {
                // Type 1 makes later clicks read from guilds.
                type = 1;
                guilds = (ArrayList<GuildInfo>) results;

                classifyText.setText(getContext().getString(R.string.tv_search_guild));
                // The see-more text fills search_more_format with a category label, and for guilds
                // that label is bottom_bar_index, not the tv_search_guild heading.
                moreText.setText(String.format(getContext().getString(R.string.search_more_format), getContext().getString(R.string.bottom_bar_index)));
                classifyText.setVisibility(VISIBLE);

                // Only positions 0 to 2 are drawn and further results are skipped. For example,
                // five guilds fill rows 1 to 3 and show the see-more row, while two guilds fill
                // rows 1 and 2 and leave row 3 and the see-more row hidden.
                for (int poi = 0; poi < guilds.size(); poi++) {
                    if (poi == 0) {

                        // With no icon URL, the image view keeps whatever it showed before.
                        if (guilds.get(poi).guild_icon != null && !(guilds.get(poi).guild_icon).equals("")) {
                            ImageLoader imageLoader = new ImageLoader(guilds.get(poi).guild_icon, icon1);
                            imageLoader.loadDefault();
                        }

                        name1.setText(guilds.get(poi).guild_name);
                        layout1.setVisibility(VISIBLE);
                    } else if (poi == 1) {

                        if (guilds.get(poi).guild_icon != null && !(guilds.get(poi).guild_icon).equals("")) {
                            ImageLoader imageLoader = new ImageLoader(guilds.get(poi).guild_icon, icon2);
                            imageLoader.loadDefault();
                        }

                        name2.setText(guilds.get(poi).guild_name);
                        layout2.setVisibility(VISIBLE);

                    } else if (poi == 2) {
                        if (guilds.get(poi).guild_icon != null && !(guilds.get(poi).guild_icon).equals("")) {

                            ImageLoader imageLoader = new ImageLoader(guilds.get(poi).guild_icon, icon3);
                            imageLoader.loadDefault();
                        }

                        name3.setText(guilds.get(poi).guild_name);
                        layout3.setVisibility(VISIBLE);
                        // The see-more row appears together with row 3, so it needs at least three
                        // results.
                        layout4.setVisibility(VISIBLE);
                    }
                }
            } else if (apiName.equals("search.userList")) {
                classifyText.setText(getContext().getString(R.string.user));
                moreText.setText(String.format(getContext().getString(R.string.search_more_format), getContext().getString(R.string.user)));
                classifyText.setVisibility(VISIBLE);

                // Type 2 makes clicks read from users; rows show each user's icon and
                // display_name.
                type = 2;
                users = (ArrayList<UserInfo>) results;
                for (int poi = 0; poi < users.size(); poi++) {
                    if (poi == 0) {
                        if (users.get(poi).icon != null && !(users.get(poi).icon).equals("")) {

                            ImageLoader imageLoader = new ImageLoader(users.get(poi).icon, icon1);
                            imageLoader.loadDefault();
                        }

                        name1.setText(users.get(poi).display_name);
                        layout1.setVisibility(VISIBLE);
                    } else if (poi == 1) {
                        if (users.get(poi).icon != null && !(users.get(poi).icon).equals("")) {

                            ImageLoader imageLoader = new ImageLoader(users.get(poi).icon, icon2);
                            imageLoader.loadDefault();
                        }

                        name2.setText(users.get(poi).display_name);
                        layout2.setVisibility(VISIBLE);
                    } else if (poi == 2) {
                        if (users.get(poi).icon != null && !(users.get(poi).icon).equals("")) {

                            ImageLoader imageLoader = new ImageLoader(users.get(poi).icon, icon3);
                            imageLoader.loadDefault();
                        }

                        name3.setText(users.get(poi).display_name);
                        layout3.setVisibility(VISIBLE);
                        layout4.setVisibility(VISIBLE);
                    }
                }
            } else if (apiName.equals("search.packageListForGuild")) {
                classifyText.setText(getContext().getString(R.string.game));
                classifyText.setVisibility(VISIBLE);

                moreText.setText(String.format(getContext().getString(R.string.search_more_format), getContext().getString(R.string.game)));

                // Type 3 makes clicks read from apps; rows show each game's icon and title.
                type = 3;
                apps = (ArrayList<AppInfo>) results;
                for (int poi = 0; poi < apps.size(); poi++) {
                    if (poi == 0) {
                        if (apps.get(poi).icon != null && !(apps.get(poi).icon).equals("")) {

                            ImageLoader imageLoader = new ImageLoader(apps.get(poi).icon, icon1);
                            imageLoader.loadDefault();
                        }

                        name1.setText(apps.get(poi).title);
                        layout1.setVisibility(VISIBLE);
                    } else if (poi == 1) {
                        if (apps.get(poi).icon != null && !(apps.get(poi).icon).equals("")) {
                            ImageLoader imageLoader = new ImageLoader(apps.get(poi).icon, icon2);
                            imageLoader.loadDefault();
                        }

                        name2.setText(apps.get(poi).title);
                        layout2.setVisibility(VISIBLE);
                    } else if (poi == 2) {
                        if (apps.get(poi).icon != null && !(apps.get(poi).icon).equals("")) {
                            ImageLoader imageLoader = new ImageLoader(apps.get(poi).icon, icon3);
                            imageLoader.loadDefault();
                        }
                        name3.setText(apps.get(poi).title);
                        layout3.setVisibility(VISIBLE);
                        layout4.setVisibility(VISIBLE);
                    }
                }
            } else {
                classifyText.setText(getContext().getString(R.string.bottom_bar_sns));
                classifyText.setVisibility(VISIBLE);
                moreText.setText(String.format(getContext().getString(R.string.search_more_format), getContext().getString(R.string.bottom_bar_sns)));
                type = 4;
                forums = (ArrayList<ForumVo>) results;

                // Forum rows set text only and leave icon1 to icon3 untouched, so those views keep
                // earlier images.
                for (int poi = 0; poi < forums.size(); poi++) {
                    if (poi == 0) {
                        name1.setText(forums.get(poi).forum_topic_title);
                        layout1.setVisibility(VISIBLE);
                    } else if (poi == 1) {
                        name2.setText(forums.get(poi).forum_topic_title);
                        layout2.setVisibility(VISIBLE);
                    } else if (poi == 2) {
                        name3.setText(forums.get(poi).forum_topic_title);
                        layout3.setVisibility(VISIBLE);
                        layout4.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Rows 1 to 3 map to 1-based positions for openItem, and layout4 is the see-more row.
        switch (view.getId()) {
            case R.id.layout_1:
                openItem(1);
                break;
            case R.id.layout_2:
                openItem(2);
                break;
            case R.id.layout_3:
                openItem(3);
                break;
            case R.id.layout_4:
                openMoreSearch();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        // Every row, including the see-more row, is registered once here, so clicks on any of them
        // reach onClick whatever later showResults calls do.
        super.onFinishInflate();
        classifyText = (TextView) findViewById(R.id.classify);
        icon1 = (ImageView) findViewById(R.id.icon_1);
        icon2 = (ImageView) findViewById(R.id.icon_2);
        icon3 = (ImageView) findViewById(R.id.icon_3);
        name1 = (TextView) findViewById(R.id.name_1);
        name2 = (TextView) findViewById(R.id.name_2);
        name3 = (TextView) findViewById(R.id.name_3);
        moreText = (TextView) findViewById(R.id.more);
        layout1 = (RelativeLayout) findViewById(R.id.layout_1);
        layout1.setOnClickListener(this);
        layout2 = (RelativeLayout) findViewById(R.id.layout_2);
        layout2.setOnClickListener(this);
        layout3 = (RelativeLayout) findViewById(R.id.layout_3);
        layout3.setOnClickListener(this);
        layout4 = (RelativeLayout) findViewById(R.id.layout_4);
        layout4.setOnClickListener(this);
    }
}
