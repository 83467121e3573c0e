/*
 * Gson type token for the winners load; getType() yields Map<String, ResultVo<GGKVo>>, so onResult
 * can cast results to GGKVo.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.activities.vo.GGKVo;

import java.util.Map;

class GGKWinnersTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<GGKVo>>> {
    final GGKActivity activity;

    GGKWinnersTypeToken(GGKActivity activity) {
        super();
        this.activity = activity;
    }
}
