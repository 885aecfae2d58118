/*
 * Dialog button handler that starts the Jfq activity from the held exam and then dismisses the
 * dialog.
 */
package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.content.Intent;

class OpenScoreListener implements DialogInterface.OnClickListener {
	final Exam1 exam;

	OpenScoreListener(Exam1 exam) {
		this.exam = exam;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(exam, Jfq.class);
		exam.startActivity(intent);
		dialog.dismiss();
	}

}
