/*
 * Forwards item clicks to the list view's MessageActionListener, casting the clicked view to
 * MessageItemView; clicks are dropped while no listener is set.
 */
package com.dorratec.chat2;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	
	final MessageListView listView;
	
	ItemClickListener(MessageListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (null != listView.listener) {
			listView.listener.onItemClick((MessageItemView)v);
		}
	}
}
