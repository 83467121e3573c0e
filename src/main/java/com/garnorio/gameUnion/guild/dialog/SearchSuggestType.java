/*
 * Gson type token for the suggestion reply: String keys mapped to a ResultVo that holds a list of
 * String maps.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.ArrayList;
import java.util.Map;

final class SearchSuggestType extends
        TypeToken<Map<String, ResultVo<ArrayList<Map<String, String>>>>> {

    final SearchDialog dialog;

    SearchSuggestType(SearchDialog dialog) {
        this.dialog = dialog;
    }
}
