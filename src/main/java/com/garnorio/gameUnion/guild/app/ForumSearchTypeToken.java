/*
 * Captures the full generic type Map<String, ResultVo<ArrayList<ForumVo>>> in a Gson TypeToken
 * subclass, so that MoreSearchActivity's forum-topic search can give its loading helper the exact
 * reply type.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.ForumVo;

import java.util.ArrayList;
import java.util.Map;

class ForumSearchTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<ForumVo>>>> {
    final MoreSearchActivity activity;

    ForumSearchTypeToken(MoreSearchActivity activity) {
        this.activity = activity;
    }
}
