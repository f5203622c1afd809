/*
 * Footer click handler that passes the adapter's current mode to the listener's onTypeClicked, if
 * a listener is set.
 */
package com.dorratec.feed2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final RecordListAdapter owner;

	RefreshClickListener(RecordListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.clickListener != null) {
			owner.clickListener.onTypeClicked(owner.mode);
		}
	}
}
