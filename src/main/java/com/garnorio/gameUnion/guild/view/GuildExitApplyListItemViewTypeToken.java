/*
 * Gson TypeToken for a map from String keys to ResultVo values of any type. This class never reads
 * the stored view.
 */
package com.garnorio.gameUnion.guild.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GuildExitApplyListItemViewTypeToken extends TypeToken<Map<String, ResultVo<?>>> {
    final GuildExitApplyListItemView view;

    GuildExitApplyListItemViewTypeToken(GuildExitApplyListItemView guildExitApplyListItemView) {
        this.view = guildExitApplyListItemView;
    }
}
