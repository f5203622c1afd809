/*
 * Pager adapter over a plain list of views, with one page per view in list order. Each view is
 * added when its page is created and removed when it is destroyed.
 */
package com.dorratec.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    /**
     * Public and mutable; after changing it, call notifyDataSetChanged as PagerAdapter requires.
     */
    public ArrayList<View> views = new ArrayList<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Add and remove must stay paired, since a view already attached to a parent cannot be
        // added again.
        container.addView(views.get(position));
        return views.get(position);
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
        return views.size();
    }
}
