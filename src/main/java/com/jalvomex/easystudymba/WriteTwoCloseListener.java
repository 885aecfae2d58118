/*
 * Click handler that finishes the owning Writeb activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class WriteTwoCloseListener implements View.OnClickListener {
	final Writeb owner;
	
	WriteTwoCloseListener(Writeb owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
