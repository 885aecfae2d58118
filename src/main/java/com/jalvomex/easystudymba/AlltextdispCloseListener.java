/*
 * Close button handler that reads the scroll view's offset into scrollPosition before
 * saveScrollPosition runs, so the stored value is current, then finishes.
 */
package com.jalvomex.easystudymba;

import android.view.View;

class AlltextdispCloseListener implements View.OnClickListener {
	final Alltextdisp owner;
	
	AlltextdispCloseListener(Alltextdisp owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.scrollPosition =owner.scrollView.getScrollY();//记录当前滚动位置
		owner.saveScrollPosition();
		owner.finish();
	}
}
