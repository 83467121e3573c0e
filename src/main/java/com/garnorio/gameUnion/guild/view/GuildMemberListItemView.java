/*
 * Row for the guild member list that shows a member's icon, name, last-message time and role
 * badge. onFinishInflate reads the management flag, guild id and viewer's title from the host when
 * the host is a GuildMemberListActivity, and sets the time line's visibility from that flag. A tap
 * opens the member's profile. A long press in management mode with a known title opens the member
 * dialog instead and consumes the event.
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
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.dialog.GuildDialogs;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

/**
 * 公会成员列表条目布局
 */
public class GuildMemberListItemView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener ,DataItem {

    private ImageView userIcon; // 用户头像
    private MemberRoleIcon roleIcon; // 角色标识
    private TextView nameText; // 用户名称
    private TextView descText; // 最后发言时间
    /**
     * 数据
     */
    UserInfo userInfo;
    /**
     * 用0表示普通状态，1表示是管理状态
     */
    private int memberMode;
    /**
     * 公会id
     */
    private String guildId;
    /**
     * 管理职务
     */
    private String memberTitle;

    /**
     * Package-visible and set by bindData; the dialog listener is constructed with this view.
     */
    DataListAdapter<?> adapter;

    public GuildMemberListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            userInfo = (UserInfo) data;
            adapter = tDataListAdapter;
            if (userInfo.icon != null && !userInfo.icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(userInfo.icon, userIcon);
                imageLoader.loadPlain();
            }
            nameText.setText(userInfo.nick_name !=null && !userInfo.nick_name.equals("")? userInfo.nick_name : userInfo.username);
            // last_sendmsg_timestring is shown as given, with no formatting.
            descText.setText(userInfo.last_sendmsg_timestring);
            // Selected for any sex value other than exactly "male", including null.
            nameText.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
            // The member's title is passed on to the role badge.
            roleIcon.setData(userInfo.member_title);
        }
    }

    @Override
    public void onClick(View v) {
        if (userInfo != null) {
            // 进入个人信息页面
            Intent intent = new Intent(getContext(), FriendInfoActivity.class);
            intent.putExtra("friend_id","" + userInfo.user_id);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userIcon = (ImageView) findViewById(R.id.user_icon);
        nameText = (TextView) findViewById(R.id.user_name);
        descText = (TextView) findViewById(R.id.des);
        roleIcon = (MemberRoleIcon) findViewById(R.id.member_role);

        setOnClickListener(this);
        // Outside a GuildMemberListActivity, memberMode stays 0 and memberTitle stays null, so a
        // long press never opens the dialog.
        if (getContext() instanceof GuildMemberListActivity) {
            memberMode = ((GuildMemberListActivity) getContext()).getManageFlag();
            guildId = ((GuildMemberListActivity)getContext()).getGuildId();
            memberTitle = ((GuildMemberListActivity)getContext()).getMemberTitle();
            // Mode 0 removes the time line with GONE, closing its space; any other mode shows it.
            descText.setVisibility(memberMode == 0 ? GONE : VISIBLE);
        }
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // 管理状态下长按弹出dialog
        if (memberMode == 1 && memberTitle != null && !memberTitle.equals("")) {
            // The dialog gets the viewer's title, the guild id and the pressed member's id as
            // text.
            GuildDialogs.showMemberDialog(getContext(),memberTitle,guildId,""+userInfo.user_id, new GuildMemberListItemViewListener(this));
            // 已弹出菜单，不再打开个人信息
            return true;
        }
        // Returning false lets the normal click still open the profile.
        return false;
    }


}
