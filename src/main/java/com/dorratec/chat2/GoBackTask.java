/*
 * Runnable that TitleBarClickListener posts on a hold; it reaches the window through that
 * listener's title style.
 */
package com.dorratec.chat2;

/**
 * Navigates back from the page.
 */
class GoBackTask implements Runnable {
	
	final TitleBarClickListener parent;

	GoBackTask(TitleBarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.window.getPageContext().goBack(true);
	}

}
