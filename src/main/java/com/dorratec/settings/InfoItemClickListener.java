/*
 * Click handler for a SettingInfoItemView row that passes the row's SettingItem to the given
 * listener, if one was supplied.
 */
package com.dorratec.settings;

import android.view.View;

class InfoItemClickListener implements View.OnClickListener {

	final SettingInfoItemView owner;
	final SettingItemClickListener listener;
	final SettingItem item;

	InfoItemClickListener(SettingInfoItemView view,
			SettingItemClickListener l, SettingItem it) {
		owner = view;
		listener = l;
		item = it;
	}

	@Override
	public void onClick(View arg0) {
		if (listener != null) {
			listener.onItemClicked(item);
		}
	}
}
