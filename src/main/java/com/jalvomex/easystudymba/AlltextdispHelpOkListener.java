/*
 * Positive-button handler that starts Jfq from the activity reached through its help listener,
 * then dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.content.Intent;

class AlltextdispHelpOkListener implements DialogInterface.OnClickListener {
	final AlltextdispHelpListener owner;
	
	AlltextdispHelpOkListener(AlltextdispHelpListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner, Jfq.class);
		owner.owner.startActivity(intent);
		dialog.dismiss();
		
	}

}
