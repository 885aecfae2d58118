/*
 * Applies the chosen theme index to Mbamain, then stores it as colorTheme on the application
 * object, which must be a Cid.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class MbamainThemeListener implements DialogInterface.OnClickListener {
	final Mbamain owner;

	MbamainThemeListener(Mbamain owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.applyTheme(which);
		((Cid)owner.getApplicationContext()).colorTheme = which;
		dialog.dismiss();
		
	}

}
