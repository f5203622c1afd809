/*
 * Load-more click handler that calls the adapter listener's onExtra when a listener is set.
 */
package com.dorratec.feed2;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final RecordListAdapter owner;

	LoadMoreClickListener(RecordListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.clickListener != null) {
			owner.clickListener.onExtra();
		}
	}
}
