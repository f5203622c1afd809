/*
 * Declares two no-argument callbacks, one for settings requests and one for edit requests.
 */
package com.dorratec.profile;

public interface ProfileActionListener {
	public void onSettingsRequested();
	public void onEditRequested();
}
