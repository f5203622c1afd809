/*
 * Grid adapter for the url list of one ImageGroupItem. Each cell is an ImageItemView tagged with
 * its position, sized to the owner's column width, center-cropped and loaded through
 * ImageLoaderUtil. Each cell is wired to an ImageItemClickListener that reads the tag back as the
 * tapped position.
 */
package com.dorratec.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorratec.utils.BitmapCallback;
import com.dorratec.utils.ImageLoaderUtil;
import com.dorratec.ui.imageview.LoadingImageView;

import java.util.ArrayList;

// adapts the image urls of one group as content of a grid
class ImageItemAdapter extends BaseAdapter {
    final ImageGroupItem owner;

    private ArrayList<String> urls = null;

    public Object getItem(int position) {
        return getUrl(position);
    }

    /**
     * A null list becomes an empty one, so getCount and getUrl need no null checks. A non-null
     * list is stored as given.
     */
    public ImageItemAdapter(ImageGroupItem owner, ArrayList urls) {
        this.owner = owner;
        this.urls = urls;

        if (this.urls == null) {
            this.urls = new ArrayList<String>();
        }
    }

    public int getCount() {
        return urls.size();
    }

    public String getUrl(int position) {
        return urls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemView view;

        if (convertView == null) {
            view = new ImageItemView(owner, owner.getContext());
            // The tag is set on new and reused cells alike, since the click listener reports it as
            // the position.
            view.setTag(position);
        } else {
            view = (ImageItemView) convertView;
            view.setTag(position);
        }

        // A new listener is made on every bind; it only holds this adapter.
        view.setOnClickListener(new ImageItemClickListener(this));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                owner.columnWidth);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(params);

        // The load runs with no callback.
        ImageLoaderUtil.displaySmallLoadingImage(urls.get(position), 0, (LoadingImageView) view, (BitmapCallback) null);

        return view;
    }

}
