/*
 * Captures the full generic type Map<String, ResultVo<ArrayList<UserInfo>>> in a Gson TypeToken
 * subclass, so that MoreSearchActivity's user search can give its loading helper the exact reply
 * type.
 */
package com.garnorio.gameUnion.guild.app;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.ArrayList;
import java.util.Map;

class UserSearchTypeToken extends TypeToken<Map<String, ResultVo<ArrayList<UserInfo>>>> {
    final MoreSearchActivity activity;

    UserSearchTypeToken(MoreSearchActivity activity) {
        this.activity = activity;
    }
}
