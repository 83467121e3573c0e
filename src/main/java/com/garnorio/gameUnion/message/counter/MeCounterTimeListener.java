package com.garnorio.gameUnion.message.counter;

/**
 * 计数查询给出的下次轮询间隔
 */
public interface MeCounterTimeListener {
	/**
	 * @param interval 分钟，0 表示用默认值
	 */
	void onTimeChanged(int interval);
}
