/*
 * Base for loaders that report progress through numbered states. Subclasses implement loadPage and
 * call setLoadState as work moves along; each call records the state and passes state, item count
 * and page action to every registered listener in the order they were added.
 */
package com.garnorio.component;

import java.util.ArrayList;

/**
 * 加载状态：请求的基类，把每次状态变化告诉所有的LoadStateListener
 */
public abstract class LoadingState {
	public static final int STATE_LOADING = 1;
	/** 加载成功，还有更多 */
	public static final int STATE_LOADED = 2;
	public static final int STATE_ERROR = 3;
	/** 已全部加载 */
	public static final int STATE_COMPLETE = 4;
	public static final int STATE_REFRESHING = 5;

	private final ArrayList<LoadStateListener> listeners = new ArrayList<LoadStateListener>();
	/**
	 * Starts at 0, which matches no state constant, until the first setLoadState.
	 */
	private int lastState;

	public void addLoadStateListener(LoadStateListener listener) {
		// A listener added twice is still told only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public int getLoadState() {
		return lastState;
	}

	/**
	 * @param count 已有数据的条数，0表示无数据
	 * @param page  加载时的动作，2表示刷新
	 */
	public void setLoadState(int state, int count, int page) {
		lastState = state;
		// Iterates over a copy, so a listener may register another during the callback without
		// breaking the loop.
		for (LoadStateListener listener : new ArrayList<LoadStateListener>(listeners)) {
			listener.updateState(state, count, page);
		}
	}

	/**
	 * @param page 1 加载（下一页），2 刷新（从第一页重新加载）
	 */
	public abstract void loadPage(int page);
}
