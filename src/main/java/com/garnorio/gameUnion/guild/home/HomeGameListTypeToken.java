/*
 * Gson type token for the combined HomeGameList home response.
 */
package com.garnorio.gameUnion.guild.home;

import com.garnorio.gameUnion.guild.vo.HomeGameList;

class HomeGameListTypeToken extends com.google.gson.reflect.TypeToken<HomeGameList> {
}
