/*
 * Click handler that finishes the owning Logica activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class LogicOneCloseListener implements View.OnClickListener {
	final Logica owner;
	
	LogicOneCloseListener(Logica owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
