/*
 * Dialog button handler tied to a ShareTipListener; pressing it only dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class ShareTipCancelListener implements DialogInterface.OnClickListener {
	final ShareTipListener owner;
	
	ShareTipCancelListener(ShareTipListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
