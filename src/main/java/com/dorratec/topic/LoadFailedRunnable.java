/*
 * Posted by DataLoadCallback when a search fails: shows a short toast and, for a refresh load
 * only, calls j() on the content list.
 */
package com.dorratec.topic;

import android.widget.Toast;

import com.dorratec.R;

class LoadFailedRunnable implements Runnable{
	final DataLoadCallback owner;
	final boolean refresh;
	LoadFailedRunnable(DataLoadCallback owner,boolean refresh){
		this.owner = owner;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.window.getActivityContext(), R.string.pn,
				Toast.LENGTH_SHORT).show();
		if (refresh) {
			owner.window.topicView.getContentRecyclerView().j();
		}
	}
}
