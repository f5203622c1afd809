/*
 * Photo preview page. The constructor builds a PhotoViewPager from the given PhotoParams, wraps it
 * in a PhotoBackgroundWindow with a fixed background colour, and stores that as the page's
 * non-scrollable view.
 */
package com.dorratec.ui.photo;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.ui.widget.PhotoViewPager;

public class PhotoPreviewWindow extends BasePage  {
	
	PhotoViewPager pager = null;

	/**
	 * animiation is stored as the page state, and the one-argument constructor passes 3.
	 */
	public PhotoPreviewWindow(PhotoParams params, byte animiation) {
		super();
		pageId.id = 61;
		
		// The pager must exist before PhotoBackgroundWindow is built, because that window returns
		// it as its content.
		pager = new PhotoViewPager(getActivityContext(),  new PhotoPageListener(this));
		pager.setData(params);
		
		PhotoBackgroundWindow shadowView = new PhotoBackgroundWindow(this, getActivityContext(), false);
		shadowView.setBackgroundColor(getResources2().getColor(R.color.az));
		
		pageData = new PageStack();
		pageData.view = shadowView;
		pageData.scrollable = false;
		pageData.state = animiation;
	}
	
	public PhotoPreviewWindow(PhotoParams params) {
		this(params, (byte) 3);
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte)0);
	}
}
