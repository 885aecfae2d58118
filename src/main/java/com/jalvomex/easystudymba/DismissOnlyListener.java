/*
 * Dialog button handler whose only action is dismissing its own dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
	final Exam1 exam;

	DismissOnlyListener(Exam1 exam) {

		this.exam = exam;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
