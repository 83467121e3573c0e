package com.garnorio.component;

/**
 * Told of each change of a request's loading state.
 *
 * @param state   one of the LoadingState states
 * @param type    how many items there are (0 = no data)
 * @param message the page action of the load (2 = refresh)
 */
public interface LoadStateListener {
	void updateState(int state, int type, int message);
}
