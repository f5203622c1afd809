/*
 * Runnable that calls refreshBadges on the given SlidingMenuView whenever it runs.
 */
package com.dorratec.main.window;

class SlidingMenuUpdater implements Runnable {

	final SlidingMenuView menuView;

	SlidingMenuUpdater(SlidingMenuView view) {
		menuView = view;
	}

	@Override
	public void run() {
		menuView.refreshBadges();
	}
}
