/*
 * Click handler that finishes the owning Mainguide activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class MainguideCloseListener implements View.OnClickListener {
	final Mainguide owner;
	
	MainguideCloseListener(Mainguide owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
