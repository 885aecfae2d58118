/*
 * Dialog button handler that asks AppConnect, bound to the Mbamain activity, to show its offers,
 * then dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

import cn.waps.AppConnect;

class MbamainOffersListener implements DialogInterface.OnClickListener {
	final Mbamain owner;
	
	MbamainOffersListener(Mbamain owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConnect.getInstance(owner).showOffers(owner);
		dialog.dismiss();
	}
}
