/*
 * Captures the full generic type Map<String, ResultVo<ArrayList<AppInfo>>> in a Gson TypeToken
 * subclass, so that MoreSearchActivity's package search can give its loading helper the exact
 * reply type.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;
import java.util.Map;

class AppSearchTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<AppInfo>>>> {
    final MoreSearchActivity activity;

    AppSearchTypeToken(MoreSearchActivity activity) {
        this.activity = activity;
    }
}
