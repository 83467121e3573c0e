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
 * token对象
 */
class GuildExitApplyUserTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<UserInfo>>>> {
    final GuildExitApplyListActivity activity;

    GuildExitApplyUserTypeToken(GuildExitApplyListActivity activity) {
        super();
        this.activity = activity;
    }
}
