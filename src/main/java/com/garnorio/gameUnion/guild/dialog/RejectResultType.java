/*
 * Gson type token that describes the reject reply as a map from String keys to ResultVo. getType()
 * supplies the Type passed to createRequest.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

final class RejectResultType extends TypeToken<Map<String, ResultVo<?>>> {

    final RejectApplyDialog dialog;

    RejectResultType(RejectApplyDialog dialog) {
        this.dialog = dialog;
    }
}
