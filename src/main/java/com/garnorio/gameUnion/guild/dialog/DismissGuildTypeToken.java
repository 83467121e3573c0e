/*
 * Gson type token that captures Map<String, ResultVo<?>>, so getType() gives the reply type for
 * the guild-deletion request.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 响应数据类型
 */
class DismissGuildTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final DismissDialog dialog;

    DismissGuildTypeToken(DismissDialog dialog) {
        this.dialog = dialog;
    }

}
