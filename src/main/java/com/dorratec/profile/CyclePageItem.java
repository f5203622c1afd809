/*
 * Abstract holder that pairs a cycling pager with one page view. getView is final and returns the
 * stored view, while each subclass decides which LoadingImageView getImageView exposes.
 */
package com.dorratec.profile;

import android.view.View;

import com.dorratec.ui.imageview.LoadingImageView;

public abstract class CyclePageItem {

    final CycleImageViewPager pager;
	
    private View view = null;
    
    public CyclePageItem(CycleImageViewPager pager, View view) {
    	this.pager = pager;
        this.view = null;
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    public abstract LoadingImageView getImageView();
}
