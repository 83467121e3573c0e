/*
 * Supplies Gson the generic type of a response map whose values are results carrying one
 * GuildInfo, read through getType(); the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

import java.util.Map;

/**
 * Token对象，用于服务器返回结果映射
 */
class GuildSettingTypeToken extends TypeToken<Map<String, ResultVo<GuildInfo>>> {
    final GuildSettingActivity activity;

    GuildSettingTypeToken(GuildSettingActivity activity) {
        super();
        this.activity = activity;
    }
}
