/*
 * Button that either opens a guild's group chat or starts a membership application, depending on
 * the bound guild's join status. bindGuild stores the guild, sets the text and colours, and
 * registers the button as its own click listener, so taps do nothing until it has been called.
 * onClick then requires login before acting.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.UserManager;

/**
 * 加入公会或进入群聊
 */
public class InitiationBtn extends Button implements View.OnClickListener {
    /**
     * Set only by bindGuild and read by onClick; a null guild gives the join look.
     */
    GuildInfo guildInfo;

    public InitiationBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The look depends on whether join_status is "joined" and on whether page is "detail".
     * page must not be null, and join_status must not be null when a guild is given.
     */
    public void bindGuild(String page, GuildInfo guildInfo) {
        this.guildInfo = guildInfo;
        if (guildInfo != null && guildInfo.join_status.equals("joined")) {

            // For example, a joined guild shows R.string.chats on the detail page and
            // R.string.chat in a list.
            setText(page.equals("detail") ? R.string.chats : R.string.chat);
            setTextAppearance(getContext(), R.style.green_btn_style);
            setBackgroundResource(R.drawable.green_btn);
        } else {
            setText(page.equals("detail") ? R.string.my_add_guild : R.string.add_guild);
            setTextAppearance(getContext(), R.style.blue_btn_style);
            setBackgroundResource(R.drawable.blue_btn);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (UserManager.checkLogin(getContext(), true)) {
            // join_status is read again at click time from the same GuildInfo, so the branch
            // follows the current status even if the look was set earlier.
            if (guildInfo != null && guildInfo.join_status.equals("joined")) {

                ImHelper.getInstance().startChat(getContext(), guildInfo.im_group_id, guildInfo.guild_name, guildInfo.guild_icon);
            } else {
                // The listener is built around this button instance.
                GuildActions.showApplyMembership(getContext(), guildInfo, new InitiationBtnListener(this));
            }
        }
    }
}
