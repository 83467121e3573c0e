/*
 * Gson type token for the wheel play reply; getType() keeps Map<String, ResultVo<Map<String,
 * String>>> intact for parsing.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class TurntablePlayTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<Map<String, String>>>> {
    final TurntableActivity activity;

    TurntablePlayTypeToken(TurntableActivity activity) {
        super();
        this.activity = activity;
    }
}
