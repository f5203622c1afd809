package com.dorratec.utils;

/**
 * Hook MessageManager calls just before a moment comment goes out, in the manner of DebugHelper's
 * hooks: it does nothing.
 */
public class SendHelper {

	/**
	 * Has no body, so calling it changes nothing.
	 */
	public static void onSend() {
	}
}
