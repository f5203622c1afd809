/*
 * Runnable that calls onDataChanged on every listener registered with the RecommendManager it
 * holds.
 */
package com.dorratec.recommend;

/**
 * 通知监听器
 */
class NotifyListenersRunnable implements Runnable {

	final RecommendManager manager;

	/**
	 * Constructor.
	 */
	NotifyListenersRunnable(RecommendManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		for (RecommendListener2 l : manager.listeners)
			l.onDataChanged();
	}

}
