/*
 * Forwards a tap on the add tile to the strip's listener, reading it at click time and doing
 * nothing while none is set.
 */
package com.dorratec.blacklist;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final HeadListAdapter adapter;

	AddClickListener(HeadListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onAddClick();
		}
	}

}
