/*
 * Keeps a ViewPager cycling. Each selected page triggers its image load and a selection notice on
 * the CycleImageViewPager. Once scrolling settles on the first or last position, the pager jumps
 * to the matching inner page.
 */
package com.dorratec.profile;

import android.support.v4.view.ViewPager;

class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
	final CycleImageViewPager cyclePager;
	private ViewPager viewPager;

	public CyclePageChangeListener(CycleImageViewPager cyclePager, ViewPager viewPager) {
		this.cyclePager = cyclePager;
		this.viewPager = viewPager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {		
		cyclePager.loadImage(position);
		cyclePager.notifyPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// With 5 pages, resting on index 0 jumps to 3 and resting on 4 jumps to 1, while any
			// other index stays put; the jump passes false so it has no animation, and it only
			// runs when the index changed.
			int pageCount = cyclePager.pageViews.size();
			int index = viewPager.getCurrentItem();
			int oldIndex = index;
			if (index == 0) {
				index = pageCount - 2;
			} else if (index == pageCount - 1) {
				index = 1;
			}
			if (oldIndex != index) {
				viewPager.setCurrentItem(index, false);
			}
			break;
		}
	
	}
	
}
