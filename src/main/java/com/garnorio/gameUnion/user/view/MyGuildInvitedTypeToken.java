/*
 * Gson TypeToken for Map<String, ResultVo<?>>, keeping the generic type at run time; it holds a
 * MyGuildInvitedListItem.
 */
package com.garnorio.gameUnion.user.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class MyGuildInvitedTypeToken extends TypeToken<Map<String, ResultVo<?>>> {

    final MyGuildInvitedListItem item;

    MyGuildInvitedTypeToken(MyGuildInvitedListItem item) {
        super();

        this.item = item;
    }

}
