/*
 * Loads pages of games from search.packageListForGuild and regroups each page into rows of four
 * for a grid. The constructor builds parameters from the activity's query and joinGuild values;
 * handleResult appends the rows, marks the list complete on the last page and records the current
 * page.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Context;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据加载类
 */
class GuildSelectGamePageLoader extends PagedRequest {
    final GuildSelectGameListActivity activity;

    /**
     * 创建分页请求的对象
     *
     * @param context 上下文对象
     */
    public GuildSelectGamePageLoader(GuildSelectGameListActivity activity, Context context) {
        super(context, new GuildSelectGameTypeToken(activity).getType(), "search.packageListForGuild");
        this.activity = activity;
        // Must follow the activity assignment, since the parameters read its query and joinGuild
        // fields.
        buildParams();
        setItemLayouts(new int[]{R.layout.game_grid_item_choosable_layout});
    }

    /**
     * 填充参数
     */
    private void buildParams() {
        GuildRequest params = new GuildRequest();
        Map<String, String> requestParams = params.getOrCreateParams("search.packageListForGuild");
        requestParams.put("q", this.activity.query);
        // Forty games per page fill ten rows of four.
        requestParams.put("page_size", "40");
        requestParams.put("simplePackage", "true");
        requestParams.put("joinGuild", this.activity.joinGuild);
        setParams(params);
    }

    @Override
    public void handleResult(ResultVo<?> resultVo, int requestCode) {
        if (resultVo.isSuccess) {
            List newSelectList = new ArrayList();
            ArrayList<AppInfo> tempList = null;
            // 每4个游戏分为一行
            for (int i = 0; i < ((ArrayList) resultVo.results).size(); i++) {
                if (i % 4 == 0) {
                    tempList = new ArrayList();
                }
                if (tempList != null) {
                    tempList.add(((ArrayList<AppInfo>) resultVo.results).get(i));
                }
                if (tempList.size() == 4) {
                    newSelectList.add(tempList);
                }
            }
            // Adds the trailing partial row; an empty page adds nothing because tempList stays
            // null.
            if (tempList != null && tempList.size() != 4) {
                newSelectList.add(tempList);
            }
            // STATE_COMPLETE when curPage equals totalPages, otherwise STATE_LOADED.
            appendData((ArrayList) newSelectList, resultVo.curPage == resultVo.totalPages ? STATE_COMPLETE : STATE_LOADED,
                    requestCode);
            this.currentPage = resultVo.curPage;
            return;
        }
        setState(STATE_ERROR, requestCode);
    }
}
