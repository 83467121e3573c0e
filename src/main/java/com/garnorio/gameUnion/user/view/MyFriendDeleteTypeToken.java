/*
 * Gson TypeToken for Map<String, ResultVo<?>> that keeps the generic type at run time and holds a
 * FriendInfoBtn.
 */
package com.garnorio.gameUnion.user.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class MyFriendDeleteTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final FriendInfoBtn btn;

    MyFriendDeleteTypeToken(FriendInfoBtn btn) {
        super();

        this.btn = btn;
    }

}
