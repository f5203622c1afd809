/*
 * Declares a callback with two no-argument methods, onConfirm and onCancel.
 */
package com.dorratec.blacklist;

public interface ItemCallback {
	public void onConfirm();

	public void onCancel();

}
