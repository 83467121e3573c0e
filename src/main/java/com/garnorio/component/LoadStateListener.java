package com.garnorio.component;

/**
 * Told of each change of a request's loading state.
 *
 * @param state one of the LoadingState states
 * @param count how many items there are (0 = no data)
 * @param page  the page action of the load (2 = refresh)
 */
public interface LoadStateListener {
	void updateState(int state, int count, int page);
}
