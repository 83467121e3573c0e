/*
 * Gson TypeToken capturing Map<String, ResultVo<UserInfo>> so the generic type survives erasure;
 * it holds a ValidateCodeBtn.
 */
package com.garnorio.gameUnion.user.view;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.Map;

class ValidateCodeTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>> {

    final ValidateCodeBtn btn;

    ValidateCodeTypeToken(ValidateCodeBtn btn) {
        super();

        this.btn = btn;
    }

}
