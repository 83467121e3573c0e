/*
 * Gson type token for the play reply; getType() keeps Map<String, ResultVo<Map<String, String>>>
 * intact for parsing.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GGKPlayTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<Map<String, String>>>> {
    final GGKActivity activity;

    GGKPlayTypeToken(GGKActivity activity) {
        super();
        this.activity = activity;
    }
}
