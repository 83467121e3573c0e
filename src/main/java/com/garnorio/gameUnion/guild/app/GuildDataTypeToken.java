/*
 * Supplies Gson the generic type of a response map whose results carry a string-to-string map; the
 * activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * Token对象，用于服务器返回结果映射
 */
class GuildDataTypeToken extends TypeToken<Map<String, ResultVo<Map<String, String>>>> {
    final GuildDataActivity activity;

    GuildDataTypeToken(GuildDataActivity activity) {
        super();
        this.activity = activity;
    }
}
