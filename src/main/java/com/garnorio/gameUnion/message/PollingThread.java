/*
 * Loops while the service is running, requesting the counter and then sleeping for interval
 * minutes; an interrupt ends the loop. Example: an interval of 5 sleeps 300000 ms.
 */
package com.garnorio.gameUnion.message;

import com.garnorio.gameUnion.message.counter.MeCounterHelper;

class PollingThread extends Thread {
	
	final CounterService service;
	
	PollingThread(CounterService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		try {
			while (service.running) {
				MeCounterHelper.requestReplyToMeCounter(service.getApplicationContext(), new PollIntervalListener(this));
				sleep(service.interval * 60 * 1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
