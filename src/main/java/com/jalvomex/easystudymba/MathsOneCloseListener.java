/*
 * Click handler that finishes the owning Mathsa activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class MathsOneCloseListener implements View.OnClickListener {
	final Mathsa owner;
	
	MathsOneCloseListener(Mathsa owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
