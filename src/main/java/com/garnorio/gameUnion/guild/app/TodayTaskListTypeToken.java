/*
 * Supplies Gson the generic type of a response map whose values are results holding a list of
 * TaskStatusVo; the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.TaskStatusVo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 服务器返回结果对应的类
 */
class TodayTaskListTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<TaskStatusVo>>>> {
    final TodayTaskListActivity activity;

    TodayTaskListTypeToken(TodayTaskListActivity activity) {
        super();
        this.activity = activity;
    }
}
