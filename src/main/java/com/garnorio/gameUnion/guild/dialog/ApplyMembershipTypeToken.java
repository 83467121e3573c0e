/*
 * Gson type token that captures Map<String, ResultVo<?>> through subclassing, so getType()
 * describes the reply expected for the join request.
 */
package com.garnorio.gameUnion.guild.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 申请加入公会
 */
class ApplyMembershipTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final ApplyMembershipDialog dialog;

    ApplyMembershipTypeToken(ApplyMembershipDialog dialog) {
        this.dialog = dialog;
    }

}
