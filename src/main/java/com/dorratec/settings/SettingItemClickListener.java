/*
 * Callback a settings row uses to report which SettingItem was clicked.
 */
package com.dorratec.settings;

public interface SettingItemClickListener {
	public void onItemClicked(SettingItem item);

}
