/*
 * Supplies Gson the generic type of a response map whose values are results holding a list of
 * UserInfo, read through getType(); the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用于服务器返回结果映射
 */
class GuildMemberTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<UserInfo>>>> {
    final GuildMemberListActivity activity;

    GuildMemberTypeToken(GuildMemberListActivity activity) {
        super();
        this.activity = activity;
    }
}
