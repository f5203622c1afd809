/*
 * Concrete page item for the cycling pager whose page view is a LoadingImageView. It keeps that
 * view in the base class as a plain View and again here with its own type, so getImageView returns
 * it without a cast.
 */
package com.dorratec.profile;

import com.dorratec.ui.imageview.LoadingImageView;

class CycleImagePageItem extends CyclePageItem {
	
	/**
	 * Holds the same pager that the base class keeps in its pager field.
	 */
	final CycleImageViewPager cyclePager;

    private LoadingImageView imageView = null;

    public CycleImagePageItem(CycleImageViewPager cycleImageViewPager, LoadingImageView view) {
        super(cycleImageViewPager, view);
        cyclePager = cycleImageViewPager;
        imageView = view;
    }

    @Override
    public LoadingImageView getImageView() {
        return imageView;
    }

}
