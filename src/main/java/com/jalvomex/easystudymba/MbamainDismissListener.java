/*
 * Dialog button handler for Mbamain whose single action is dismissing the dialog it belongs to.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class MbamainDismissListener implements DialogInterface.OnClickListener {
	final Mbamain owner;
	
	MbamainDismissListener(Mbamain owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
