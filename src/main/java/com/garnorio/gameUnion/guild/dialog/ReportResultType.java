/*
 * Gson type token that describes the report reply as a map from String keys to ResultVo. It
 * supplies the Type for createRequest.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

final class ReportResultType extends TypeToken<Map<String, ResultVo<?>>> {

    final ReportDialog dialog;

    ReportResultType(ReportDialog dialog) {
        this.dialog = dialog;
    }
}
