/*
 * Gson type token for the lottery detail load; getType() yields Map<String,
 * ResultVo<TurntableVo>>, so onResult can cast results to TurntableVo.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.activities.vo.TurntableVo;

import java.util.Map;

class TurntableDetailTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<TurntableVo>>> {
    final TurntableActivity activity;

    TurntableDetailTypeToken(TurntableActivity activity) {
        super();
        this.activity = activity;
    }
}
