/*
 * Captures Map<String, ResultVo<AppInfo>> as a Gson type for parsing the game detail response.
 */
package com.garnorio.gameUnion.guild.home;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.Map;

class AppInfoTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ResultVo<AppInfo>>> {
}
