/*
 * Gives Gson the full generic type for parsing a response map whose values are results holding a
 * list of AppInfo; getType() reads it from this subclass, and the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Token对象
 */
class AppInfoListTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<AppInfo>>>> {
    final PresidentApplyForGiftActivity activity;

    AppInfoListTypeToken(PresidentApplyForGiftActivity activity) {
        super();
        this.activity = activity;
    }
}
