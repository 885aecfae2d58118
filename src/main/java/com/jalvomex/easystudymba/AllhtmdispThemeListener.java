/*
 * Cycles the web reading screen through three color sets keyed on the theme button's own label.
 * Each tap paints the content area, bottom bar and, in two branches, the web view for the current
 * label, then advances the label "主题二"→"主题三"→"主题一"→"主题二".
 */
package com.jalvomex.easystudymba;

import android.view.View;
import android.widget.Button;

class AllhtmdispThemeListener implements View.OnClickListener {
	final Allhtmdisp owner;
	private final Button themeButton;
	
	AllhtmdispThemeListener(Allhtmdisp owner, Button themeButton) {
		this.owner = owner;
		this.themeButton = themeButton;
	}
	public void onClick(View v) {
		if(themeButton.getText().equals("主题二")){
			// In this branch the web view's color is left to setGrayBackground, while the other
			// two branches also set it directly.
			owner.contentLayout.setBackgroundColor(0xffcc9999);
			owner.setGrayBackground();
			owner.bottomLayout.setBackgroundColor(0xffcc9999);
			themeButton.setText("主题三");
		}else if(themeButton.getText().equals("主题三")){
			owner.contentLayout.setBackgroundColor(0xffcccc99);
			owner.setDarkBackground();
			owner.webView.setBackgroundColor(0xffcccc99);
			owner.bottomLayout.setBackgroundColor(0xffcccc99);
			themeButton.setText("主题一");
		}else if(themeButton.getText().equals("主题一")){
			owner.contentLayout.setBackgroundColor(0xffffffff);
			owner.setWhiteBackground();
			owner.bottomLayout.setBackgroundResource(R.drawable.viewbian2);
			owner.webView.setBackgroundColor(0xffffffff);
			themeButton.setText("主题二");
		}
	}
}
