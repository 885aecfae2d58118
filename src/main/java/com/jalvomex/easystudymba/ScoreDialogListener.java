package com.jalvomex.easystudymba;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

class ScoreDialogListener implements DialogInterface.OnClickListener {
	final Exam1 exam;

	ScoreDialogListener(Exam1 exam) {
		this.exam = exam;
	}

	// Questions 0-24 give 3 points, 25-54 give 2 points, from 55 on the answer holds its own points
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reloads the saved progress first so that the saved answers are the ones scored.
		exam.loadProgress();
		// lastIndex serves as the running score and is reset so that repeated clicks do not add
		// up.
		exam.lastIndex = 0;
		Cursor allRecord = exam.kc5db.rawQuery("select * from ebook1", null);
		allRecord.isBeforeFirst();
		if (allRecord != null)
			while (allRecord.moveToNext()) {
				// The row position is used as the question index, so answers needs at least as
				// many entries as ebook1 has rows.
				if (allRecord.getPosition() <= 24)
					if (allRecord.getString(allRecord.getColumnIndex("answer"))
							.equals(exam.answers[allRecord.getPosition()]))
						exam.lastIndex = exam.lastIndex + 3;
				if (allRecord.getPosition() > 24)
					if (allRecord.getPosition() <= 54) {
						if (allRecord.getString(
								allRecord.getColumnIndex("answer")).equals(
								exam.answers[allRecord.getPosition()]))
							exam.lastIndex = exam.lastIndex + 2;
					}
				if (allRecord.getPosition() >= 55) {
					// "n" adds nothing. Any other entry from 55 on must parse as an integer: "24"
					// adds 24.
					if (exam.answers[allRecord.getPosition()].equals("n")) {
						exam.lastIndex = exam.lastIndex + 0;
					} else
						exam.lastIndex = exam.lastIndex
								+ Integer
										.valueOf(exam.answers[allRecord
												.getPosition()]);
				}
			}
		allRecord.close();
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(exam, "☆当前分数为:" + exam.lastIndex, 0).show();
		dialog.dismiss();
	}
}
