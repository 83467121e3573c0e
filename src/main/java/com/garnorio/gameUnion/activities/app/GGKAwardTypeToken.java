/*
 * Gson type token for the claim reply; getType() yields Map<String, ResultVo<Map<String, String>>>
 * with its generic arguments intact.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GGKAwardTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<Map<String, String>>>> {
    final GGKActivity activity;

    GGKAwardTypeToken(GGKActivity activity) {
        super();
        this.activity = activity;
    }
}
