/*
 * Item handler for a choice dialog: index 0 starts Test1, index 1 starts Exam1, and any other
 * value starts nothing; the dialog is dismissed in every case.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.content.Intent;

class MbamainStartListener implements DialogInterface.OnClickListener {
	final Mbamain owner;
	
	MbamainStartListener(Mbamain owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which==0){
			Intent intent = new Intent(owner, Test1.class);
			owner.startActivity(intent);
		}
		if(which==1){
			Intent intent = new Intent(owner, Exam1.class);
			owner.startActivity(intent);
		}
		dialog.dismiss();
		
	}

}
