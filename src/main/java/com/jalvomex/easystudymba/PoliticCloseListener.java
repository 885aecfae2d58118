/*
 * Click handler that finishes the owning Politic activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class PoliticCloseListener implements View.OnClickListener {
	final Politic owner;
	
	PoliticCloseListener(Politic owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
