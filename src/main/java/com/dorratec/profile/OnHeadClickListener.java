/*
 * Callback fired when the profile head image is clicked.
 */
package com.dorratec.profile;

public interface OnHeadClickListener {
	void onHeadClick();
}
