// Stand-in for the IM SDK's CallCommandHandler: runs commands off the caller's thread.
package com.synelix.sdk.core;

public interface CallCommandHandler {
	void postCommand(Runnable runnable);
}
