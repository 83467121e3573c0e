/*
 * Menu button for the guild home page that picks one of three drop-down menus by the viewer's
 * role. setGuildInfo stores the guild data. A click compares member_title with the president and
 * guest role names and falls back to the member menu for any other title. Until setGuildInfo
 * supplies non-null data, a click does nothing.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.ConstantEnum;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

/**
 * 公会首页右上角，自定义按钮，弹出下拉的popuwindow
 */
public class GuildIndexMenuBtn extends ImageButton implements View.OnClickListener {
    /**
     * Set only through setGuildInfo and read on each click, so a later call changes which menu the
     * next click shows.
     */
    GuildInfo guildInfo;
    public GuildIndexMenuBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (guildInfo != null) {
            // The comparison is against the enum constant's name(), so member_title must hold that
            // exact text.
            if (guildInfo.member_title.equals(ConstantEnum.MemberRole.president.name())) {
                // 会长菜单
                PopupWindow popupWindow = GuildActions.newGuildWidget(getContext(), R.array.guild_index_president_menu, new GuildIndexPresidentMenuListener(this));
                popupWindow.showAsDropDown(this);
            } else if (guildInfo.member_title.equals(ConstantEnum.MemberRole.guest.name())) {
                // 未加入
                PopupWindow popupWindow = GuildActions.newGuildWidget(getContext(), R.array.guild_index_guest_menu, new GuildIndexGuestMenuListener(this));
                popupWindow.showAsDropDown(this);
            } else {
                // 成员
                PopupWindow popupWindow = GuildActions.newGuildWidget(getContext(), R.array.guild_index_member_menu, new GuildIndexMemberMenuListener(this));
                popupWindow.showAsDropDown(this);
            }
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button listens to its own clicks once inflated, so no caller has to attach a
        // listener.
        setOnClickListener(this);
    }


    /**
     * 设置数据
     */
    public void setGuildInfo(GuildInfo guildInfo) {
        this.guildInfo = guildInfo;
    }


}
