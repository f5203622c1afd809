/*
 * Callback a form uses to tell its page whether sending is currently possible.
 */
package com.dorratec.setting;

public interface SendStateListener {

	public void onSendStateChanged(boolean isSend);
}
