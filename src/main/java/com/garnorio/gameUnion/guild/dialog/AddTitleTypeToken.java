/*
 * Gson type token whose subclassing captures Map<String, ResultVo<?>>, so getType() gives the
 * reply type for the add-title request.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 添加头衔
 */
class AddTitleTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final AddTitleDialog dialog;

    AddTitleTypeToken(AddTitleDialog dialog) {
        this.dialog = dialog;
    }

}
