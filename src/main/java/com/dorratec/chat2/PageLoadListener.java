/*
 * Receives the upload feed's refresh events; UploadRefreshListener passes page 1 to both methods.
 */
package com.dorratec.chat2;

public interface PageLoadListener {
	public void onPageLoad(int index);
	public void onPageItemsChanged(int p, int last);
}
