/*
 * Gives Gson the gift bag reply type, string keys mapped to results carrying a list of AppInfo,
 * each holding its gift bags.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;
import java.util.Map;

/** 我的礼包 页面 网络请求TypeToken   */
class MyGiftBagTypeToken extends com.google.gson.reflect.TypeToken<Map<String,ResultVo<ArrayList<AppInfo>>>> {
    final MyGifBagActivity activity;
    MyGiftBagTypeToken(MyGifBagActivity a){ activity = a; 	}
}
