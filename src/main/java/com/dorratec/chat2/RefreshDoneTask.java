/*
 * Runnable that updates the window after a session change: it calls j() on the refresh view, hides
 * the space item, then lets refreshList re-sort and rebind messages.
 */
package com.dorratec.chat2;

class RefreshDoneTask implements Runnable {
	
	final MessageListWindow window;
	
	RefreshDoneTask(MessageListWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.listView.getContentRecyclerView().j();
		window.listView.setShowSpaceItem(false);
		
		window.refreshList();
	}
}
