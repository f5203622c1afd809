/*
 * Callbacks for a chosen ResponseWrapper item, a retry request and a dismissal.
 */
package com.dorratec.settings;

import com.lorlerex.billing.ResponseWrapper;

public interface ActionCallback {
	
	public void onSelected(ResponseWrapper item);
	public void onRetry();
	public void onDismiss();
}
