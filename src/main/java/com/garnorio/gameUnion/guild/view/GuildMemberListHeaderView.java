/*
 * Header for the guild member list that shows how many join and exit applications are waiting and
 * links to each list. setGuildId stores the id and at once issues one request that carries both
 * guildMember.joinApplyCount and guildMember.exitApplyCount. The reply goes to
 * GuildMemberListHeaderViewCallback together with this view, and the count fields are
 * package-visible for that path. Tapping either box opens the matching application list for the
 * stored guild id.
 */
package com.garnorio.gameUnion.guild.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.app.GuildExitApplyListActivity;
import com.garnorio.gameUnion.guild.app.GuildNewMemberListActivity;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

/**
 * 公会成员列表头视图
 */
public class GuildMemberListHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * 待审核的人数
     */
    TextView newFriendCount;
    /**
     * 离会人数
     */
    TextView exitApplyCount;

    private String guildId;

    public GuildMemberListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取人数
     */

    private void getNewCount() {
        GuildRequest request = new GuildRequest();
        // Each method name gets its own parameter map inside one GuildRequest, and both names are
        // listed for createRequest, so the two counts travel in a single call.
        TreeMap<String, String> params1 = request.getOrCreateParams("guildMember.joinApplyCount");
        params1.put("guild_id",""+guildId);
        TreeMap<String, String> params2 = request.getOrCreateParams("guildMember.exitApplyCount");
        params2.put("guild_id", "" + guildId);
        // This overload takes no extra flags, unlike the agree and ignore requests in the item
        // views.
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(),
                new GuildMemberListHeaderViewTypeToken(this).getType(),
                new String[]{"guildMember.joinApplyCount", "guildMember.exitApplyCount"}
        );
        paramsRequest.setListener(new GuildMemberListHeaderViewCallback(this));
        paramsRequest.setParams(request);
        paramsRequest.loadPage(1);
    }

    /**
     * The count argument is not read here; the counts are requested again on every call.
     */
    public void setGuildId(String guildId,String count) {
        this.guildId = guildId;
        getNewCount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_friend_count_box) {
            // 申請成员跳转
            Intent intent = new Intent(getContext(), GuildNewMemberListActivity.class);
            intent.putExtra("guildId","" + guildId);
            ((Activity)getContext()).startActivityForResult(intent, 4096);
        } else if (id == R.id.exit_apply_count_box) {
            // 离会成员跳转
            Intent intent = new Intent(getContext(), GuildExitApplyListActivity.class);
            intent.putExtra("guildId","" + guildId);
            // The exit list is opened with plain startActivity, so no result comes back from it.
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newFriendCount = (TextView) findViewById(R.id.new_friend_count);
        exitApplyCount = (TextView) findViewById(R.id.exit_apply_count);

        findViewById(R.id.new_friend_count_box).setOnClickListener(this);
        findViewById(R.id.exit_apply_count_box).setOnClickListener(this);
    }
}
