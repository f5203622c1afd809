/*
 * When the pager reports it is ready, sends the owning preview page back through its page context,
 * passing true.
 */
package com.dorratec.ui.photo;

import com.dorratec.ui.widget.OnPagerReadyListener;

class PhotoPageListener implements OnPagerReadyListener {
	final PhotoPreviewWindow window;

	PhotoPageListener(PhotoPreviewWindow parent0) {
		window = parent0;
	}

	@Override
	public void onReady() {
		window.getPageContext().goBack(true);
	}
}
