/*
 * Supplies Gson the generic type of a response map whose values are results carrying a single
 * GiftBagInfo; the activity is only stored.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;

import java.util.Map;

class GuildGiftBagDetailTypeToken extends TypeToken<Map<String, ResultVo<GiftBagInfo>>> {
    final GuildGifBagDetailActivity activity;

    GuildGiftBagDetailTypeToken(GuildGifBagDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
