/*
 * A single callback with no arguments, signalling that some chat state changed.
 */
package com.dorratec.chat;

public interface ChatStateListener {
	void onStateChanged();
}
