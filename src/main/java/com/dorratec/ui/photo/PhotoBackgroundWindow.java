/*
 * Title-bar frame whose content is the owning PhotoPreviewWindow's pager, with an empty styling
 * hook; the owner creates it after the pager and sets its background colour.
 */
package com.dorratec.ui.photo;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class PhotoBackgroundWindow extends TitleBarFrame {
	
	final PhotoPreviewWindow owner;

	PhotoBackgroundWindow(PhotoPreviewWindow tempWindow, Context context, boolean show) {
		super(context, show);
		owner = tempWindow;
	}
	
	@Override
	public void setTitleBarStyle(TitleBarView titleBarView) {
	}

	@Override
	public View createContentView() {
		return owner.pager;
	}
}
