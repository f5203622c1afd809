package com.lorlerex.ui.tabs;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TabPagerAdapter extends PagerAdapter {

	final TabPagerView pager;

	TabPagerAdapter(TabPagerView pager) {
		this.pager = pager;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Views are prebuilt in pages; they are added here and removed on destroy, never
		// recreated.
		View _parent = this.pager.pages.get(position);
		container.addView(_parent);
		return _parent;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return this.pager.pages.size();
	}

}
