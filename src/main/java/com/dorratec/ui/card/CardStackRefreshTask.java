/*
 * Posted by CardStackObserver; rebuilds the observer's stack through refillStack on the UI thread.
 */
package com.dorratec.ui.card;

class CardStackRefreshTask implements Runnable {
	final CardStackObserver observer;

	CardStackRefreshTask(CardStackObserver arg1) {
		observer = arg1;
	}

	@Override
	public void run() {
		observer.stack.refillStack();
	}
}
