/*
 * Click handler that finishes the owning Writea activity and does nothing else.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class WriteOneCloseListener implements View.OnClickListener {
	final Writea owner;
	
	WriteOneCloseListener(Writea owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
