/*
 * Scores the exam on a dialog click: it reloads saved answers, walks every row of ebook1, checks
 * each row's answer column against the answer at the same index, and shows the total in a toast.
 */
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
		exam.loadProgress();
		// The score is reset so that repeated clicks do not add up.
		exam.score = 0;
		// The cursor's zero-based row position doubles as the question index, so the table's row
		// order must match the answers array.
		Cursor allRecord = exam.database.rawQuery("select * from ebook1", null);
		if (allRecord != null)
			while (allRecord.moveToNext()) {
				if (allRecord.getPosition() <= 24)
					if (allRecord.getString(allRecord.getColumnIndex("answer"))
							.equals(exam.answers[allRecord.getPosition()]))
						exam.score = exam.score + 3;
				if (allRecord.getPosition() > 24)
					if (allRecord.getPosition() <= 54) {
						if (allRecord.getString(
								allRecord.getColumnIndex("answer")).equals(
								exam.answers[allRecord.getPosition()]))
							exam.score = exam.score + 2;
					}
				// Here the stored answer is parsed as a number, and "n" adds nothing; for example
				// "22" at 55 and "32" at 56 add 54.
				if (allRecord.getPosition() >= 55) {
					if (exam.answers[allRecord.getPosition()].equals("n")) {
						exam.score = exam.score + 0;
					} else
						exam.score = exam.score
								+ Integer
										.valueOf(exam.answers[allRecord
												.getPosition()]);
				}
			}
		allRecord.close();
		Toast.makeText(exam, "☆当前分数为:" + exam.score, Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
