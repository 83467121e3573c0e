/*
 * Supplies Gson the generic type of a response map whose values are results carrying one
 * GuildInfo; the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.Map;

class GuildIndexTypeToken extends TypeToken<Map<String, ResultVo<GuildInfo>>> {
    final GuildIndexActivity activity;

    GuildIndexTypeToken(GuildIndexActivity activity) {
        super();
        this.activity = activity;
    }
}
