/*
 * Forwards a click on a pager image to the pager's imageClickListener, when one is set, as
 * onImageReady; the clicked view must be a LoadingImageView because it is cast to one.
 */
package com.dorratec.profile;

import android.view.View;

import com.dorratec.ui.imageview.LoadingImageView;

/**
 * 图片点击事件监听
 * */
class PagerClickListener implements View.OnClickListener {

    private CycleImageViewPager pager;

    PagerClickListener(CycleImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.imageClickListener != null) {
            pager.imageClickListener.onImageReady((LoadingImageView) v);
        }
    }
}
