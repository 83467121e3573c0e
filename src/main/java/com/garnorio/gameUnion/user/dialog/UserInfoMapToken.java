/*
 * Gson TypeToken subclass that captures Map<String, ResultVo<UserInfo>> so getType can return the
 * full generic type.
 */
package com.garnorio.gameUnion.user.dialog;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

class UserInfoMapToken extends TypeToken<Map<String,ResultVo<UserInfo>>> {
    final UpdateProfileDialog dialog;
    UserInfoMapToken(UpdateProfileDialog dialog) { super();this.dialog = dialog; }
}
