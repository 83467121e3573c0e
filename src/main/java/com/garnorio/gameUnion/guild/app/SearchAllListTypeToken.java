/*
 * Supplies Gson the generic type of a response map whose values are results carrying one
 * SearchAllList; the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.SearchAllList;

import java.util.Map;

/**
 * 服务器返回结果对应的token
 */
class SearchAllListTypeToken extends TypeToken<Map<String, ResultVo<SearchAllList>>> {
    final SearchAllActivity activity;

    SearchAllListTypeToken(SearchAllActivity activity) {
        super();
        this.activity = activity;
    }
}
