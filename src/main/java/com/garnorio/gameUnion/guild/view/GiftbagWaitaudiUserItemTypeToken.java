/*
 * Gson TypeToken for a map from String keys to ResultVo values of any type. This class never reads
 * the stored item.
 */
package com.garnorio.gameUnion.guild.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GiftbagWaitaudiUserItemTypeToken extends TypeToken<Map<String, ResultVo<?>>> {
    final GiftbagWaitaudiUserItem item;

    GiftbagWaitaudiUserItemTypeToken(GiftbagWaitaudiUserItem giftbagWaitaudiUserItem) {
        this.item = giftbagWaitaudiUserItem;
    }
}
