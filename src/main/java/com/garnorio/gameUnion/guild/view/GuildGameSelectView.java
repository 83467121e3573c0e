/*
 * Lays out four game slots for choosing a guild's theme games. onFinishInflate inflates the slots
 * and shows only the first, as an add button. setData later fills slots from the list, puts a
 * single add button in the first empty slot and hides the rest, while collecting the ids of the
 * bound games. getPackageIds returns those ids joined with commas, and getAllData returns the last
 * list given.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.c.ImageLoader;

import java.util.ArrayList;

/**
 * 创建公会的主题游戏选择列表,选中游戏的id会存储在一个{@link StringBuffer}中
 */
public class GuildGameSelectView extends LinearLayout {
    /**
     * Rebuilt empty at the start of each setData call; null until setData first runs, which is
     * when getPackageIds returns null.
     */
    private StringBuffer selectedIds;
    private ArrayList<AppInfo> appList;

    public GuildGameSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addSlots() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // setData also walks exactly four children by index, so the two counts have to agree.
        int slotCount = 4;
        for (int position = 0; position < slotCount; position++) {
            // 构建布局
            View itemView = inflater.inflate(R.layout.guild_game_grid_item, this, false);
            // 添加到布局中
            addView(itemView);
            if (position == 0) {
                // 如果是第一个就绘制添加按钮
                bindSlot(null, itemView);
            } else {
                // 隐藏所有其它条目
                itemView.setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * 绘制条目内容
     */

    private void bindSlot(AppInfo appInfo, View contentView) {
        // Visibility is restored here because this slot may have been hidden earlier.
        contentView.setVisibility(VISIBLE);
        if (appInfo != null) {
            if (appInfo.icon != null) {
                ImageLoader imageLoader = new ImageLoader(appInfo.icon, (ImageView) contentView.findViewById(R.id.app_icon));
                imageLoader.loadDefault();
            }
            ((TextView) (contentView.findViewById(R.id.app_name))).setText(appInfo.title);
            // Each bound game adds its id and a trailing comma, so games 7 and 9 give "7,9,".
            selectedIds.append(appInfo.id + ",");
        } else {
            ((ImageView) (contentView.findViewById(R.id.app_icon))).setImageResource(R.drawable.cc_04);
            ((TextView) (contentView.findViewById(R.id.app_name))).setText(R.string.add_game);
        }
    }


    public ArrayList<AppInfo> getAllData() {
        return appList;
    }

    /**
     * 获取选中游戏的id
     *
     * @return 以逗号分隔的id，未设置数据时为null
     */
    public String getPackageIds() {
        if (selectedIds != null) {
            return selectedIds.toString();
        } else {
            return null;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addSlots();
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<AppInfo> list) {
        // A null list still resets the ids to empty, but leaves appList and the slots as they
        // were.
        selectedIds = new StringBuffer();
        if (list != null) {
            appList = list;
            int count = list.size();
            int numberOfAdds = 0;
            for (int index = 0; index < 4; index++) {
                AppInfo gameInfo = null;
                if (count <= index) {
                    gameInfo = null;
                } else {
                    gameInfo = list.get(index);
                }
                // getChildAt(index) assumes the four slots from addSlots are the only children, in
                // order.
                View itemView = getChildAt(index);
                if (gameInfo == null) {
                    numberOfAdds++;
                }
                // Trace with two games: slots 0 and 1 show games, slot 2 becomes the add button at
                // numberOfAdds 1, and slot 3 is hidden at 2. With four games every slot shows a
                // game and no add button appears.
                if (numberOfAdds > 1) {
                    itemView.setVisibility(View.INVISIBLE);
                } else {
                    bindSlot(gameInfo, itemView);
                }
            }
        }
    }
}
