/*
 * Dialog button handler that starts Jfq from the activity held by its ShareTipListener owner, then
 * dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.content.Intent;

class ShareTipOkListener implements DialogInterface.OnClickListener {
	final ShareTipListener owner;
	
	ShareTipOkListener(ShareTipListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, Jfq.class);
		owner.activity.startActivity(intent);
		dialog.dismiss();
	}

}
