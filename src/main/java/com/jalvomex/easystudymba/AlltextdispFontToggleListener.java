/*
 * Toggles the text view between two sizes, using the button label as the only record of the
 * current choice.
 */
package com.jalvomex.easystudymba;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AlltextdispFontToggleListener implements View.OnClickListener {
	final Alltextdisp owner;
	private final Button toggleButton;
	private final TextView contentView;
	
	AlltextdispFontToggleListener(Alltextdisp owner, Button toggleButton, TextView contentView) {
		this.owner = owner;
		this.toggleButton = toggleButton;
		this.contentView = contentView;
	}
	public void onClick(View v) {
		// "大号字" sets 22 sp and relabels "中号字"; "中号字" sets 20 sp and relabels "大号字". Any other
		// label does nothing.
		if(toggleButton.getText().equals("大号字")){
			contentView.setTextSize(22);
			toggleButton.setText("中号字");
		}else if(toggleButton.getText().equals("中号字")){
			contentView.setTextSize(20);
			toggleButton.setText("大号字");
		}

	}
}
