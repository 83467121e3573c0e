/*
 * Gson type token for the liked-games reply: string-keyed results with any payload type.
 */
package com.garnorio.gameUnion.user.action;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

final class LikeGameResultTypeToken extends TypeToken<Map<String, ResultVo<?>>>
{
}
