package com.jalvomex.easystudymba;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final Jfq activity;

	ActionClickListener(Jfq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every click calls showOffers on the held activity.
		activity.showOffers();
	}

}
