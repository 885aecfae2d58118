/*
 * Runnable that copies the activity's pointsMessage into its pointsView text when run.
 */
package com.jalvomex.easystudymba;

class SetTextRunnable implements Runnable {
	final Jfq activity;

	SetTextRunnable(Jfq activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pointsView.setText(activity.pointsMessage);
	}

}
