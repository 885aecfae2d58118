/*
 * Click handler that finishes the owning Logicb activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class LogicTwoCloseListener implements View.OnClickListener {
	final Logicb owner;
	
	LogicTwoCloseListener(Logicb owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
