/*
 * Supplies Gson the generic type of a response map whose values are results holding a list of
 * AppInfo, read through getType(); the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Token对象，用于数据映射
 */
class GuildSelectGameTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<AppInfo>>>> {
    final GuildSelectGameListActivity activity;

    GuildSelectGameTypeToken(GuildSelectGameListActivity activity) {
        super();
        this.activity = activity;
    }
}
