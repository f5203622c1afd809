/*
 * Runnable posted by RefreshCallback: it calls j() on the window's refresh view and hides the
 * space item, but, unlike RefreshDoneTask, does not rebind the list.
 */
package com.dorratec.chat2;

class StopRefreshTask implements Runnable {
	
	final RefreshCallback callback;
	
	StopRefreshTask(RefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.window.listView.getContentRecyclerView().j();
		callback.window.listView.setShowSpaceItem(false);		
	}
}
