/*
 * Shows one member's request to leave the guild, with an agree button that approves it. bindData
 * fills the icon, name and a date line from the UserInfo, and stores the adapter and row index.
 * Clicking agree builds a guildMember.agreeExit request for the stored apply_id. The reply is
 * handed to GuildExitApplyListItemViewCallback together with this view.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.TreeMap;

/**
 * 退会申请列表条目布局
 */
public class GuildExitApplyListItemView extends RelativeLayout implements View.OnClickListener,
        DataItem {

    private ImageView userIcon; // 用户头像
    private TextView userName; // 用户名称
    private TextView desText; // 描述


    private UserInfo userInfo;
    /**
     * Package-visible and set only by bindData, so helper classes in this package that receive
     * this view can reach the adapter and row index.
     */
    DataListAdapter<?> adapter;
    int position;

    public GuildExitApplyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 同意申请
     */

    private void agreeExit() {
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("guildMember.agreeExit");
        // apply_id comes from the last bound UserInfo, so bindData must have run with non-null
        // data before agree is clicked.
        params.put("apply_id", userInfo.apply_id);
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(),
                new GuildExitApplyListItemViewTypeToken(this).getType(),
                true, null,
                new String[]{"guildMember.agreeExit"}
        );
        paramsRequest.setListener(new GuildExitApplyListItemViewCallback(this));
        paramsRequest.setParams(request);
        // Params and listener go in before loadPage(1) starts the call.
        paramsRequest.loadPage(1);

    }

    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            this.position = position;
            adapter = tDataListAdapter;
            userInfo = (UserInfo) data;
            if (userInfo.icon != null && !userInfo.icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(userInfo.icon, userIcon);
                imageLoader.loadPlain();
            } else {
                // Without an icon the placeholder is set explicitly, so a reused row does not keep
                // a previous user's picture.
                userIcon.setImageResource(R.drawable.splash_nopic);
            }
            userName.setText(userInfo.nick_name != null && !userInfo.nick_name.equals("")? userInfo.nick_name : userInfo.username );
            // The last login time in seconds is multiplied by 1000L, formatted as yyyy-MM-dd and
            // inserted into the join_tips string.
            desText.setText(getResources().getString(R.string.join_tips, AppUtils.formatDate(userInfo.last_login_time * 1000L,"yyyy-MM-dd")));
            // Selected for any sex value other than exactly "male", including null.
            userName.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree) {
            agreeExit();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        desText = (TextView) findViewById(R.id.des);

        findViewById(R.id.agree).setOnClickListener(this);
    }


}
