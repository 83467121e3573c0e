// Stand-in for the IM SDK's CallCommandHandlerImpl: one background thread, commands in order.
package com.synelix.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallCommandHandlerImpl implements CallCommandHandler {
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public void postCommand(Runnable runnable) {
		executor.execute(runnable);
	}
}
