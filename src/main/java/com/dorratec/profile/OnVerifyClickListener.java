/*
 * Callback fired when the verify element in the profile head is clicked.
 */
package com.dorratec.profile;

public interface OnVerifyClickListener
{
	void onVerifyClick();
}
