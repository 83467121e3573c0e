package com.garnorio.api;

/**
 * Receives a request's answer: the parsed response (null on failure) and the page asked for.
 */
public interface ResultListener {
	void onResult(Object response, int page);
}
