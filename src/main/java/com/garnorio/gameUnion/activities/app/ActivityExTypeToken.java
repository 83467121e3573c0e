/*
 * Gson type token whose getType() keeps the full generic reply type, Map<String,
 * ResultVo<Map<String, String>>>, for parsing the note reply.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class ActivityExTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<Map<String, String>>>> {
    final ActivityExActivity activity;

    ActivityExTypeToken(ActivityExActivity activity) {
        super();
        this.activity = activity;
    }
}
