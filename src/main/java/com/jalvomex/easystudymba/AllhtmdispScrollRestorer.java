/*
 * Runnable that scrolls the owner's web view to x 0 and scrollPosition, reading that field when it
 * runs.
 */
package com.jalvomex.easystudymba;

class AllhtmdispScrollRestorer implements Runnable {
	final Allhtmdisp owner;
	
	AllhtmdispScrollRestorer(Allhtmdisp owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.webView.scrollTo(0, owner.scrollPosition);
	}
	
}
