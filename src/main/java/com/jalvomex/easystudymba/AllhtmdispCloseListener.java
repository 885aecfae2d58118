/*
 * Close button handler that captures the web view's scroll offset, saves it through the owner,
 * then finishes the activity.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class AllhtmdispCloseListener implements View.OnClickListener {
	final Allhtmdisp owner;
	
	AllhtmdispCloseListener(Allhtmdisp owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.scrollPosition = owner.webView.getScrollY();//记录当前滚动位置
		owner.saveScrollPosition();
		owner.finish();
	}
}
