/*
 * Runnable that opens Mbamain and finishes Start, so Back from Mbamain does not return to Start.
 */
package com.jalvomex.easystudymba;

import android.content.Intent;

class StartRedirectTask implements Runnable {
	final Start owner;
	
	StartRedirectTask(Start owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		Intent intent = new Intent(owner, Mbamain.class);
		owner.startActivity(intent);
		owner.finish();
	}
}
