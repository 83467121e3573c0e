/*
 * Hands a successful "search.suggest" reply's result list to SearchDialog.showSuggestions. A null
 * or failed reply leaves the current list unchanged.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.garnorio.component.vo.ResultVo;

import java.util.ArrayList;
import java.util.Map;

final class SearchSuggestCallback implements com.garnorio.api.ResultListener {

    final SearchDialog dialog;

    SearchSuggestCallback(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            // The cast matches the type that SearchSuggestType gives the request's parser.
            ResultVo<ArrayList<Map<String, String>>> resultVo = (ResultVo<ArrayList<Map<String, String>>>) result;
            if (resultVo.isSuccess) {
                dialog.showSuggestions(resultVo.results);
            }
        }
    }
}
