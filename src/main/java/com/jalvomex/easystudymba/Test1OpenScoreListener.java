/*
 * Dialog button handler that starts Jfq from the Test1 activity, then dismisses the dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.content.Intent;

class Test1OpenScoreListener implements DialogInterface.OnClickListener {
	final Test1 owner;
	
	Test1OpenScoreListener(Test1 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner, Jfq.class);
		owner.startActivity(intent);
		dialog.dismiss();
	}

}
