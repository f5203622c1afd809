/*
 * Posted to the main looper by notifyListeners when it is called off the main thread; calls
 * onDataChanged on each registered refresh listener.
 */
package com.dorratec.chat;

import java.util.Iterator;

class NotifyListenersRunnable implements Runnable {
	final ChatManager owner;

	NotifyListenersRunnable(ChatManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Iterator<ChatRefreshListener> iterator = owner.listeners.iterator();
		while (iterator.hasNext()) {
			ChatRefreshListener listener = iterator.next();
			listener.onDataChanged();
		}
	}
}
