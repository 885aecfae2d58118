/*
 * Dialog button handler for Mbamain that only dismisses the dialog, whichever button was pressed.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class MbamainCancelListener implements DialogInterface.OnClickListener {
	final Mbamain owner;
	
	MbamainCancelListener(Mbamain owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
