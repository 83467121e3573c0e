/*
 * Gson TypeToken for a map from String keys to ResultVo values holding Integer results. This class
 * never reads the stored view.
 */
package com.garnorio.gameUnion.guild.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GuildMemberListHeaderViewTypeToken extends TypeToken<Map<String, ResultVo<Integer>>> {
    final GuildMemberListHeaderView view;

    GuildMemberListHeaderViewTypeToken(GuildMemberListHeaderView guildMemberListHeaderView) {
        this.view = guildMemberListHeaderView;
    }
}
