/*
 * Gson TypeToken for a map from String keys to ResultVo values of any type. This class never reads
 * the stored button.
 */
package com.garnorio.gameUnion.guild.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class GuildGifUserMenuBtnTypeToken extends TypeToken<Map<String, ResultVo<?>>> {
    final GuildGifUserMenuBtn button;

    GuildGifUserMenuBtnTypeToken(GuildGifUserMenuBtn guildGifUserMenuBtn) {
        this.button = guildGifUserMenuBtn;
    }
}
