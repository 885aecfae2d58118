/*
 * Dialog button handler for Test1 whose single action is dismissing the dialog it belongs to.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class Test1DismissListener implements DialogInterface.OnClickListener {
	final Test1 owner;
	
	Test1DismissListener(Test1 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
