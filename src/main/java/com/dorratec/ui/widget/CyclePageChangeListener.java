/*
 * On each page change, restarts the pager's auto-change timer and reports the real index to the
 * indicator and the listener. The virtual position is reduced modulo the image count to get that
 * index.
 */
package com.dorratec.ui.widget;

import android.support.v4.view.ViewPager;

public class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
    final CycleViewPager pager;

    public CyclePageChangeListener(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // Stopping before starting resets the countdown, so a manual swipe does not advance again
        // too soon.
        pager.stopAutoChange();
        pager.startAutoChange();
        if (pager.indicator != null) {
            // Modulo turns the virtual position into a real index; for example, position 7 with 3
            // images gives 1. An image count of 0 is guarded to index 0.
            pager.indicator.setIndicators(pager.imageCount, (pager.imageCount == 0 ? 0 : pager.getCurrentItem() % pager.imageCount));
        }
        if (pager.pagerChangeListener != null) {
            // Reports the real index computed from the position argument, not from getCurrentItem.
            pager.pagerChangeListener.onPageIndexChanged(position % pager.imageCount);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
