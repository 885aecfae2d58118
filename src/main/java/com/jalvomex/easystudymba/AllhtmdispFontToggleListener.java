/*
 * Switches the web page text between the owner's large and normal settings, with the button label
 * as the only record of which one the next tap applies.
 */
package com.jalvomex.easystudymba;

import android.view.View;
import android.widget.Button;

class AllhtmdispFontToggleListener implements View.OnClickListener {
	final Allhtmdisp owner;
	private final Button toggleButton;
	
	AllhtmdispFontToggleListener(Allhtmdisp owner, Button toggleButton) {
		this.owner = owner;
		this.toggleButton = toggleButton;
	}
	public void onClick(View v) {
		// A label other than "大号字" or "中号字" leaves both the text and the label unchanged.
		if(toggleButton.getText().equals("大号字")){
			owner.setLargeText();
			toggleButton.setText("中号字");
		}else if(toggleButton.getText().equals("中号字")){
			owner.setNormalText();
			toggleButton.setText("大号字");
		}
	}
}
