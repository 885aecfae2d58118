/*
 * Click handler that finishes the owning Mathsb activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class MathsTwoCloseListener implements View.OnClickListener {
	final Mathsb owner;
	
	MathsTwoCloseListener(Mathsb owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
