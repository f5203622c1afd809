/*
 * Callback for the left and right buttons of the profile bottom bar.
 */
package com.dorratec.profile;

public interface OnBottomBtnClickListener {
	void onLeftClick();
	void onRightClick();
}
