/*
 * Gson type token that keeps the full Map<String, ResultVo<?>> type despite erasure, for parsing.
 */
package com.garnorio.gameUnion.c;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

final class ResultMapType extends TypeToken<Map<String, ResultVo<?>>> {
}
