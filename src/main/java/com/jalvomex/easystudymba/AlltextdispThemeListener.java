/*
 * Cycles the text screen's colors with the theme button's label holding the state. Each tap sets
 * the scroll view and bottom bar backgrounds and the text color for the current label, then
 * advances it "主题二"→"主题三"→"主题一"→"主题二"; an unknown label changes nothing.
 */
package com.jalvomex.easystudymba;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class AlltextdispThemeListener implements View.OnClickListener {
	final Alltextdisp owner;
	private final Button themeButton;
	private final TextView contentView;
	
	AlltextdispThemeListener(Alltextdisp owner, Button themeButton, TextView contentView) {
		this.owner = owner;
		this.themeButton = themeButton;
		this.contentView = contentView;
	}
	public void onClick(View v) {
		// Both views are looked up by id on every click rather than kept as fields, so they must
		// exist in the owner's current layout.
		ScrollView full = (ScrollView)owner.findViewById(R.id.allscrollView1);
		LinearLayout bottom = (LinearLayout)owner.findViewById(R.id.allbottomlay);
		if(themeButton.getText().equals("主题二")){
			bottom.setBackgroundColor(0xee333333);
			full.setBackgroundColor(0xff333333);
			contentView.setTextColor(0xffeeeeee);
			themeButton.setText("主题三");
		}else if(themeButton.getText().equals("主题三")){
			bottom.setBackgroundColor(0xffcc9966);
			full.setBackgroundColor(0xffcc9966);
			contentView.setTextColor(0xff000000);
			themeButton.setText("主题一");
		}else if(themeButton.getText().equals("主题一")){
			// Only this branch gives the bottom bar a drawable; the other two use solid colors.
			bottom.setBackgroundResource(R.drawable.viewbian2);
			full.setBackgroundColor(0xffffffff);
			contentView.setTextColor(0xff000000);
			themeButton.setText("主题二");
		}
	}
}
