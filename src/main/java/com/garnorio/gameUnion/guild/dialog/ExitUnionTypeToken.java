/*
 * Gson type token that captures Map<String, ResultVo<?>>, so getType() gives the reply type for
 * the leave request.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 退出公会
 */
class ExitUnionTypeToken extends TypeToken<Map<String, ResultVo<?>>> {


    final ExitUnionDialog dialog;

    ExitUnionTypeToken(ExitUnionDialog dialog) {
        this.dialog = dialog;
    }

}
