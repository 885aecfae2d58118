/*
 * TimerTask that clears the static Mbamain.exitPending flag when the timer fires.
 */
package com.jalvomex.easystudymba;

import java.util.TimerTask;

class MbamainResetTask extends TimerTask {
	final Mbamain owner;
	
	MbamainResetTask(Mbamain owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Mbamain.exitPending = false;
	}

}
