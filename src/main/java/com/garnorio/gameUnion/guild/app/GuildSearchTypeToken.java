/*
 * Captures the full generic type Map<String, ResultVo<ArrayList<GuildInfo>>> in a Gson TypeToken
 * subclass, so that MoreSearchActivity's guild search can give its loading helper the exact reply
 * type.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.ArrayList;
import java.util.Map;

class GuildSearchTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<GuildInfo>>>> {
    final MoreSearchActivity activity;

    GuildSearchTypeToken(MoreSearchActivity activity) {
        this.activity = activity;
    }
}
