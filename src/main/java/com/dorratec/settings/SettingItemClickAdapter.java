/*
 * Relays a row click to the owning SettingsListView's listener as onItemSelected, ignoring it when
 * no listener is set.
 */
package com.dorratec.settings;

class SettingItemClickAdapter implements SettingItemClickListener {

	final SettingsListView owner;

	SettingItemClickAdapter(SettingsListView view) {
		owner = view;
	}

	@Override
	public void onItemClicked(SettingItem item) {
		if (owner.listener != null) {
			owner.listener.onItemSelected(item);
		}
	}
}
