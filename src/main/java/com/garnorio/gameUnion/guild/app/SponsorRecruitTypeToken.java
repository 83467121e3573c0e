/*
 * Supplies Gson a response map whose results use a wildcard payload, so the result content has no
 * declared type; the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * Token对象，用于服务器返回结果映射
 */
class SponsorRecruitTypeToken extends TypeToken<Map<String, ResultVo<?>>> {
    final PresidentSponsorRecruitActivity activity;

    SponsorRecruitTypeToken(PresidentSponsorRecruitActivity activity) {
        super();
        this.activity = activity;
    }
}
