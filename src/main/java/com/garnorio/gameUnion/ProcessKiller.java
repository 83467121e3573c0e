/*
 * Runnable that ends the current app process by killing its own process id.
 */
package com.garnorio.gameUnion;

class ProcessKiller implements Runnable {
	final UnionApplication application;

	ProcessKiller(UnionApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
