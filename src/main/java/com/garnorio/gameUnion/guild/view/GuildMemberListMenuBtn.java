/*
 * Menu button on the member list that shows either a guest menu or the standard menu, depending on
 * the stored role. setData stores the guild id and the role. A click builds the popup from the
 * chosen string array, with GuildMemberListMenuBtnListener holding this button.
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

/**
 * 成员列表右上角菜单按钮
 */
public class GuildMemberListMenuBtn extends ImageButton implements View.OnClickListener {
    String guildId;
    String role;
    public GuildMemberListMenuBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置角色
     */
    public void setData(String guildId, String role) {
        this.guildId = guildId;
        this.role = role;
    }
    @Override
    public void onClick(View v) {
        //根据用户身份弹出不同菜单
        int arrayId = R.array.guild_member_list_menu;
        // Only the exact guest name switches menus; any other role keeps the standard list, and
        // setData must have set a role before the first click.
        if (role.equals(ConstantEnum.MemberRole.guest.name())) {
            arrayId = R.array.guild_member_list_menu_guest;
        }
        PopupWindow popupWindow = GuildActions.newGuildWidget(getContext(), arrayId, new GuildMemberListMenuBtnListener(this));
        popupWindow.showAsDropDown(this);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
    }



}
