/*
 * Callbacks for the two click areas of ChatNoticeView, the left one and the right one.
 */
package com.dorratec.chat;

public interface OnChatNoticeClickListener {
	public void onRoseClick();
	public void onGiftClick();
}
