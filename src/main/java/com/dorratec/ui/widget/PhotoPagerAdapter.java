/*
 * Pager adapter that builds a new PhotoItemView for each page. It starts loading the page's photo
 * entry into that view and removes the view when the page is destroyed.
 */
package com.dorratec.ui.widget;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorratec.ui.photo.PhotoParams;
import com.libs.c.b.d_2;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;

public class PhotoPagerAdapter extends PagerAdapter {
    final PhotoViewPager pager;
    PhotoParams photos;

    public PhotoPagerAdapter(PhotoViewPager pager) {
        this.pager = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    @Override
    public int getCount() {
        // No pages until photos is set, so createItemView is never reached with null photos.
        return photos == null ? 0 : photos.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Builds a new view on every call and adds it to the container; views are not reused between
     * pages.
     */
    public View createItemView(ViewGroup container, int position) {
        PhotoItemView itemView = new PhotoItemView(container.getContext());
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of transparency.
        d_2  options = new f_2().a(true).
                b(true).a(Bitmap.Config.RGB_565).a();
        // Both listeners get this item view, so load and byte progress update this page's own bar.
        g_2.a().a(photos.items.get(position), itemView.photoView, options,
                new PhotoLoadListener(this, itemView),
                new ImageProgressListener(this, itemView));
        container.addView(itemView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is required because createItemView adds a new one each time.
        container.removeView((View) object);
    }
}
