/*
 * Row in the game list that shows up to three game cells, each with a cover image, a title and a
 * hot badge. onFinishInflate caches the three cells and their children into parallel arrays
 * indexed 0 to 2. bindData fills them from a list of AppInfo and stores each AppInfo as its cell's
 * tag. onClick reads that tag back and opens the game detail screen, so bindData depends on
 * onFinishInflate having filled the arrays.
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

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

/**
 * 游戏列表页， 3格游戏图标列表
 */
public class HomeGameListItem extends LinearLayout implements View.OnClickListener, DataItem {
    /**
     * The four arrays are parallel: index i in each refers to the cell whose ID is boxIds[i].
     */
    private RelativeLayout[] rowLayouts = new RelativeLayout[3];
    private ImageView[] icons = new ImageView[3];
    private ImageView[] hotIcons = new ImageView[3];
    private TextView[] titles = new TextView[3];
    private int[] boxIds = {R.id.box1, R.id.box2, R.id.box3};

    public HomeGameListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object object, int position, DataListAdapter<?> adapter) {
        if (object != null) {
            // The adapter must pass a list of AppInfo with at most three entries; a fourth would
            // overrun the arrays. Cells past the list's size are hidden.
            ArrayList<AppInfo> apps = (ArrayList<AppInfo>) object;
            for (int i = 0; i < rowLayouts.length; ++i) {
                // A list of two, for example, shows cells 0 and 1 and makes cell 2 invisible, so
                // cell 2 keeps its space in the layout.
                rowLayouts[i].setVisibility(i < apps.size() ? View.VISIBLE : View.INVISIBLE);
            }

            for (int i = 0; i < apps.size(); ++i) {
                AppInfo appInfo = apps.get(i);

                // 前两格取小图，第三格取大图
                if (i != 2) {
                    // A missing or empty URL falls back to the placeholder drawable, so a rebound
                    // cell does not keep the previous game's image.
                    if (appInfo.small_cover != null && !(appInfo.small_cover).equals("")) {

                        ImageLoader imageLoader = new ImageLoader(appInfo.small_cover, icons[i]);
                        imageLoader.loadPlain();
                    } else {
                        icons[i].setImageResource(R.drawable.splash_nopic);
                    }
                } else {
                    if (appInfo.cover != null && !(appInfo.cover).equals("")) {

                        ImageLoader imageLoader = new ImageLoader(appInfo.cover, icons[i]);
                        imageLoader.loadPlain();
                    } else {
                        icons[i].setImageResource(R.drawable.splash_nopic);
                    }
                }
                titles[i].setText(appInfo.title);
                // The tag is the only link onClick has back to the bound AppInfo.
                rowLayouts[i].setTag(appInfo);
                rowLayouts[i].setOnClickListener(this);

                // The badge is set in both directions so a rebound cell does not keep the previous
                // badge.
                if (appInfo.hot_flag) {
                    hotIcons[i].setVisibility(View.VISIBLE);
                } else {
                    hotIcons[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A cell that was never bound has no tag, so the click is ignored.
        AppInfo appInfo = (AppInfo) view.getTag();

        if (appInfo != null) {
            // The detail screen gets the id as a string, plus a one-element list holding the same
            // AppInfo under selectGame.
            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
            apps.add(appInfo);
            Intent intent = new Intent(getContext(), GameDetailActivity.class);
            intent.putExtra("appId", "" + appInfo.id);
            intent.putExtra("title", appInfo.title);
            intent.putExtra("forum_area_url", appInfo.forum_area_url);
            intent.putExtra("selectGame", apps);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The same child IDs (icon, title, hot_icon) are looked up inside each box, so they only
        // need to be unique within a box.
        for (int i = 0; i < boxIds.length; ++i) {
            rowLayouts[i] = (RelativeLayout) findViewById(boxIds[i]);
            icons[i] = (ImageView) rowLayouts[i].findViewById(R.id.icon);
            titles[i] = (TextView) rowLayouts[i].findViewById(R.id.title);
            hotIcons[i] = (ImageView) rowLayouts[i].findViewById(R.id.hot_icon);
        }
    }

}
