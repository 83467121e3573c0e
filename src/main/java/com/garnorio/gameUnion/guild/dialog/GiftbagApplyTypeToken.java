/*
 * Gson type token that captures Map<String, ResultVo<?>>, so getType() gives the reply type for
 * the gift-pack request.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 申请使用礼包
 */
class GiftbagApplyTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final GiftbagApplyDialog dialog;

    GiftbagApplyTypeToken(GiftbagApplyDialog dialog) {
        this.dialog = dialog;
    }

}
