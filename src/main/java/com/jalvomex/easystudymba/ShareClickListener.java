/*
 * On click, passes a fixed text with two app descriptions and store links to the activity's
 * shareService.a.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final Jfq activity;

	ShareClickListener(Jfq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareService
				.a("Mba/Mpa/Mpacc考研掌上应用,让考研从此轻松."
						+ "\nhttp://m.appchina.com/app/com.jalvomex.easystudymba"
						+ "\n云帆极强英语,让学习变得更简单."
						+ "\nhttp://m.appchina.com/app/com.jalvomex.easystudy" + " \n");
		// It then calls shareService.a with the activity and a new ShareResultListener built
		// around this listener.
		activity.shareService.a(activity,
				new ShareResultListener(this));
	}
}
