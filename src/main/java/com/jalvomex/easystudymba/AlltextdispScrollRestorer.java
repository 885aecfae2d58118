/*
 * Runnable that scrolls the owner's scroll view to x 0 and scrollPosition, reading that field when
 * it runs.
 */
package com.jalvomex.easystudymba;

class AlltextdispScrollRestorer implements Runnable {
	final Alltextdisp owner;
	
	AlltextdispScrollRestorer(Alltextdisp owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.scrollView.scrollTo(0, owner.scrollPosition);
	}
	
}
