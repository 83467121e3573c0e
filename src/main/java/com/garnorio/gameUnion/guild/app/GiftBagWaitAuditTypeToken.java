/*
 * Supplies Gson the generic type of a response map whose values are results holding a list of
 * GiftBagInfo, read through getType(); the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 服务器返回结果的映射
 */
class GiftBagWaitAuditTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<GiftBagInfo>>>> {
    final GiftBagWaitAuditListActivity activity;

    GiftBagWaitAuditTypeToken(GiftBagWaitAuditListActivity activity) {
        super();
        this.activity = activity;
    }
}
