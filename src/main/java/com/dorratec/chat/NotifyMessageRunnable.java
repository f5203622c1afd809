/*
 * Posted to the main looper by notifyMessageChanged from other threads; delivers the captured
 * group to every group-changed listener, so listeners receive the group that was passed at posting
 * time.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.ReadingStateRecord;

import java.util.Iterator;

class NotifyMessageRunnable implements Runnable {
	final ChatManager owner;
	final ReadingStateRecord session;

	NotifyMessageRunnable(ChatManager owner, ReadingStateRecord session) {
		this.owner = owner;
		this.session = session;
	}

	@Override
	public void run() {
		Iterator<OnGroupChangedListener> iterator = owner.messageListeners
				.iterator();
		while (iterator.hasNext()) {
			OnGroupChangedListener listener = iterator.next();
			listener.onGroupChanged(session);
		}
	}
}
