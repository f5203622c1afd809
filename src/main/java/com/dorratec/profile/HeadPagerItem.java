/*
 * Adapts a HeadPageView to CyclePageItem by keeping the page and returning its loading image from
 * getImageView, so code that works with CyclePageItem reaches the image inside the page.
 */
package com.dorratec.profile;

import com.dorratec.ui.imageview.LoadingImageView;

class HeadPagerItem extends CyclePageItem{

	final HeadViewPager pager2;
	private HeadPageView headView = null;
	
	public HeadPagerItem(final HeadViewPager pager2, HeadPageView pageView) {
		super(pager2, pageView);
		this.pager2 = pager2;
		headView = pageView;
		
	}
	
	public HeadPageView getHeadView(){
		return headView;
	}

	@Override
	public LoadingImageView getImageView() {
		return headView.getImage();
	}

}
