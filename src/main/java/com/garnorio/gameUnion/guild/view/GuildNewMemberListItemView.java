/*
 * Row for pending join applications that shows the applicant and an agree button. bindData fills
 * the icon, the name and the applicant's description, and stores the adapter and row index.
 * Clicking agree sends guildMember.agreeJoin for the bound apply_id. The reply goes to
 * GuildNewMemberListItemViewCallback together with this view.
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

import java.util.TreeMap;

/**
 *  新成员列表条目布局
 */
public class GuildNewMemberListItemView extends RelativeLayout implements View.OnClickListener,
        DataItem {

    private ImageView userIcon; // 用户头像
    private TextView userName; // 用户名称
    private TextView descText; // 申请描述


    /**
     * Package-visible and set by bindData, so helper classes in this package that are given this
     * view can reach the data, adapter and row index.
     */
    UserInfo userInfo;
    DataListAdapter<?> adapter;
    int position;

    public GuildNewMemberListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 同意申请
     */

    private void agreeJoin() {
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("guildMember.agreeJoin");
        // Needs an earlier bindData with non-null data, because apply_id is read from the bound
        // UserInfo.
        params.put("apply_id", userInfo.apply_id);
        
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(),
                new GuildNewMemberListItemViewTypeToken(this).getType(),
                true, null,
                new String[]{"guildMember.agreeJoin"}
        );
        paramsRequest.setListener(new GuildNewMemberListItemViewCallback(this));
        paramsRequest.setParams(request);
        // Params and listener are attached before loadPage(1) sends the request.
        paramsRequest.loadPage(1);
    }

    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            this.position = position;
            adapter = tDataListAdapter;
            userInfo = (UserInfo) data;
            // An empty or null icon skips loading and leaves the image view as it is.
            if (userInfo.icon != null && !userInfo.icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(userInfo.icon,userIcon);
                imageLoader.loadPlain();
            }
            userName.setText(userInfo.nick_name != null && !userInfo.nick_name.equals("") ?userInfo.nick_name : userInfo.username);
            // apply_description is shown as given.
            descText.setText(userInfo.apply_description);
            // Selected for any sex value other than exactly "male", including null.
            userName.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree) {
            agreeJoin();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        descText = (TextView) findViewById(R.id.des);

        // Only the agree button is wired, so onClick needs to check just that id.
        findViewById(R.id.agree).setOnClickListener(this);
    }

}
