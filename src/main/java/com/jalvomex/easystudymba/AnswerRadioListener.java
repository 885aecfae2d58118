/*
 * Stores the option checked in a radio group as the answer to the exam's current question, in the
 * shared answers array at exam.position, and saves progress after each recognized choice.
 */
package com.jalvomex.easystudymba;

import android.widget.RadioGroup;

class AnswerRadioListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final Exam1 exam;

	AnswerRadioListener(Exam1 exam) {
		this.exam = exam;
	}

	// Questions 55 and 56 store the points of the chosen option instead of its letter
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// The checked id is tested against each option view's id in turn; an id that matches none
		// of them, such as -1 when the group is cleared, changes nothing and saves nothing.
		if (checkId == exam.optionA.getId()) {
			exam.answers[exam.position] = "a";
			if (exam.position == 55)
				exam.answers[55] = "18";
			if (exam.position == 56)
				exam.answers[56] = "18";
			exam.saveProgress();
		} else if (checkId == exam.optionB.getId()) {
			exam.answers[exam.position] = "b";
			if (exam.position == 55)
				exam.answers[55] = "22";
			if (exam.position == 56)
				exam.answers[56] = "22";
			exam.saveProgress();
		} else if (checkId == exam.optionC.getId()) {
			exam.answers[exam.position] = "c";
			if (exam.position == 55)
				exam.answers[55] = "24";
			if (exam.position == 56)
				exam.answers[56] = "24";
			exam.saveProgress();
		} else if (checkId == exam.optionD.getId()) {
			exam.answers[exam.position] = "d";
			if (exam.position == 55)
				exam.answers[55] = "26";
			if (exam.position == 56)
				exam.answers[56] = "26";
			exam.saveProgress();
		} else if (checkId == exam.optionE.getId()) {
			// Option E is the only choice where the two point questions differ: position 55 stores
			// "12", while 56 stores "32".
			exam.answers[exam.position] = "e";
			if (exam.position == 55)
				exam.answers[55] = "12";
			if (exam.position == 56)
				exam.answers[56] = "32";
			exam.saveProgress();
		}

	}

}
