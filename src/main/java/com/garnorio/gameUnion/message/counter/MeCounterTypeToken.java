package com.garnorio.gameUnion.message.counter;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * forum.replyToMeCount 的应答：results 为 {count, interval}
 */
final class MeCounterTypeToken extends TypeToken<Map<String, ResultVo<Map<String, Integer>>>> {
}
