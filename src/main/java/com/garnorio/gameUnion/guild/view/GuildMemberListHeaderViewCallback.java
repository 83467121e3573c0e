/*
 * Updates the two badge counters of a GuildMemberListHeaderView from a map of ResultVo replies
 * keyed by the join and exit apply count names. A result that is null or not a Map is ignored. A
 * missing key leaves that badge as it was.
 */
package com.garnorio.gameUnion.guild.view;

import android.view.View;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.api.ResultListener;

import java.util.Map;

class GuildMemberListHeaderViewCallback implements ResultListener {
    final GuildMemberListHeaderView view;

    GuildMemberListHeaderViewCallback(GuildMemberListHeaderView guildMemberListHeaderView) {
        this.view = guildMemberListHeaderView;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null && (result instanceof Map)) {
            ResultVo exitApplyResult = (ResultVo) ((Map) result).get("guildMember.exitApplyCount");
            ResultVo joinApplyResult = (ResultVo) ((Map) result).get("guildMember.joinApplyCount");
            // Each results value must be an Integer, or the cast throws. A join count of 3 makes
            // the badge visible and shows 3.
            if (joinApplyResult != null) {
                // A zero count hides the badge but keeps its space.
                this.view.newFriendCount.setVisibility(((Integer) joinApplyResult.results).intValue() > 0 ? View.VISIBLE : View.INVISIBLE);
                this.view.newFriendCount.setText("" + joinApplyResult.results);
            }
            if (exitApplyResult != null) {
                this.view.exitApplyCount.setVisibility(((Integer) exitApplyResult.results).intValue() > 0 ? View.VISIBLE : View.INVISIBLE);
                this.view.exitApplyCount.setText("" + exitApplyResult.results);
            }
        }
    }
}
