/*
 * Pager adapter that makes a list of views look endless. With more than one view it reports
 * Integer.MAX_VALUE pages and maps each position back onto the list modulo its size. Because one
 * view serves many positions, instantiateItem moves it from its old parent into the container, and
 * destroyItem leaves views attached.
 */
package com.dorratec.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CyclePagerAdapter extends PagerAdapter {
    final CycleViewPager pager;
    private List<View> views;

    public CyclePagerAdapter(CycleViewPager pager, List views) {
        this.pager = pager;
        this.views = views;
    }

    @Override
    public int getCount() {
        final int views_count = views.size();
        // Two or more views give a practically unbounded page count for endless swiping; zero or
        // one view is reported as is.
        return (views_count > 1) ? Integer.MAX_VALUE : views_count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views.isEmpty()) {
            return null;
        }
        // For example, position 10 with 3 views uses view 1.
        View v = views.get(position % views.size());
        if (views.size() == 1) {
            // A single view is added only once; adding it again while it is attached would throw,
            // since a view can have one parent.
            if (v.getParent() == null) {
                container.addView(v, 0);
            }
        } else {
            // With several views the same view returns at later positions, so it is detached from
            // wherever it is first, then added again.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            container.addView(v, 0);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
