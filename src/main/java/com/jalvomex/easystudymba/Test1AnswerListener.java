/*
 * Records the chosen radio option for the current question as a letter "a" to "e" in
 * Test1.userAnswers, then saves it.
 */
package com.jalvomex.easystudymba;

import android.widget.RadioGroup;

class Test1AnswerListener implements RadioGroup.OnCheckedChangeListener {
	final Test1 owner;
	Test1AnswerListener(Test1 owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Example: optionC checked at position 3 stores "c" in userAnswers[3] before saveAnswer
		// runs; an id matching no option, such as -1 after a cleared check, stores nothing.
		if(checkedId==owner.optionA.getId()){
			owner.userAnswers[owner.position] = "a";
			owner.saveAnswer();
		}else if(checkedId==owner.optionB.getId()){
			owner.userAnswers[owner.position] = "b";
			owner.saveAnswer();
		}else if(checkedId==owner.optionC.getId()){
			owner.userAnswers[owner.position] = "c";
			owner.saveAnswer();
		}else if(checkedId==owner.optionD.getId()){
			owner.userAnswers[owner.position] = "d";
			owner.saveAnswer();
		}else if(checkedId==owner.optionE.getId()){
			owner.userAnswers[owner.position] = "e";
			owner.saveAnswer();
		}
	}
}
