/*
 * Handles the replyToMeCount response. On a successful reply that has results, it stores count
 * under its type in the counter preferences and then passes interval to the listener. A null,
 * failed or result-less reply changes nothing.
 */
package com.garnorio.gameUnion.message.counter;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 计数的应答：results 里的 count 存在它的类型下，interval（分钟）交给 listener
 */
class MeCounterCallback implements ResultListener {

	final String type;
	final MeCounterTimeListener listener;

	MeCounterCallback(String type, MeCounterTimeListener listener) {
		this.type = type;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result, int page) {
		ResultVo<Map<String, Integer>> reply = (ResultVo<Map<String, Integer>>) result;
		if (reply != null && reply.isSuccess && reply.results != null) {
			MeCounterHelper.getCounterPrefs().edit().putInt(type, reply.results.get("count")).commit();
			listener.onTimeChanged(reply.results.get("interval"));
		}
	}
}
