/*
 * Click handler that sends the tapped view, cast to UserRow, and the item at its fixed position to
 * the adapter's item listener, if one is set.
 */
package com.dorratec.feed2;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final RecordListAdapter owner;
	final int position;

	ItemClickListener(RecordListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.clickListener != null) {
			owner.clickListener.onItemClicked((UserRow) arg0, owner.getItem(position));
		}
	}
}
