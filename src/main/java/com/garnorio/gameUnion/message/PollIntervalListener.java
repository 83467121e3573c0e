/*
 * Copies the interval reported by the counter request into the service, using 5 when the report is
 * 0.
 */
package com.garnorio.gameUnion.message;

import com.garnorio.gameUnion.message.counter.MeCounterTimeListener;

class PollIntervalListener implements MeCounterTimeListener {
	
	final PollingThread poller;
	
	PollIntervalListener(PollingThread poller) {
		this.poller = poller;
	}

	@Override
	public void onTimeChanged(int interval) {
		poller.service.interval = interval == 0 ? 5 : interval;
	}
}
