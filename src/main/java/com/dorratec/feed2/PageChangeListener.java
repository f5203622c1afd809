/*
 * Adapts ViewPager page changes to the window. Only onPageSelected acts, passing the new position
 * to onPageChosen; the scroll-state and scroll-offset callbacks are ignored.
 */
package com.dorratec.feed2;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TabbedListWindow owner;

    PageChangeListener(TabbedListWindow rankWindow) {
        this.owner = rankWindow;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.onPageChosen(position);
    }
}
