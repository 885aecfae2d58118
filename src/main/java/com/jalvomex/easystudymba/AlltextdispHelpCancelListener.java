/*
 * Negative-button handler for the help dialog built by AlltextdispHelpListener; pressing it only
 * dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class AlltextdispHelpCancelListener implements DialogInterface.OnClickListener {
	final AlltextdispHelpListener owner;
	
	AlltextdispHelpCancelListener(AlltextdispHelpListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
