/*
 * Receives the SettingItem the user picked; SettingsWindow implements it.
 */
package com.dorratec.settings;

public interface SettingsItemListener {
	public void onItemSelected(SettingItem item);
}
