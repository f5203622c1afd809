/*
 * Click listener on the input field that smoothly scrolls the list to its last position, keeping
 * the end of the list in view.
 */
package com.dorratec.chat2;

import android.view.View;

class InputFocusListener implements View.OnClickListener {
	
	final MessageListView listView;
	
	InputFocusListener(MessageListView listView) {
		this.listView = listView;
	}
    
	@Override
	public void onClick(View view) {
		listView.scrollToLast(true);
	}
}
