/*
 * List adapter in which each row is an ImageGroupItem showing one ImageGroup. Rows are reused when
 * the list hands back a view and are rebound to their group. When a listener is set, each row gets
 * a relay that reports taps with image positions counted across all groups.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public class ImageGroupAdapter extends BaseAdapter {

    private Context context;
    private List<ImageGroup> groups;
    private int mode;
    /**
     * Package-visible so GroupItemClickRelay can look up a row's index here and call the listener.
     */
    ViewGroup parentView;
    GroupImageClickListener groupListener;

    /**
     * parentView is the list whose rows this adapter makes; mode is handed back with each tap.
     */
    public ImageGroupAdapter(Context context, ViewGroup parentView, List<ImageGroup> groups, int mode, GroupImageClickListener listener) {
        this.context = context;
        this.parentView = parentView;
        this.groups = groups;
        this.mode = mode;
        this.groupListener = listener;
    }

    public Object getItem(int position) {
        return getGroup(position);
    }

    public int getMode() {
        return mode;
    }

    public int getCount() {
        return groups.size();
    }

    public ImageGroup getGroup(int position) {
        return groups.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // position must be below getCount(), since it indexes groups directly.
        ImageGroup group = groups.get(position);
        ImageGroupItem item;
        // New rows fill the list width and take their height from their content.
        if (convertView == null) {
            item = new ImageGroupItem(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(params);
        } else {
            item = (ImageGroupItem) convertView;
        }

        if (groupListener != null) {
            // A new relay is made on every bind; it only holds this adapter, so it reads the
            // current groups when a tap arrives.
            item.setOnGroupImageItemClickListener(new GroupItemClickRelay(this));
        }
        item.bind(group);

        return item;
    }

    /**
     * Sums the image counts of all earlier groups, counting a null list as zero, then adds
     * imageIndex. With groups of 3 and 2 images, group 2 image 1 gives 3+2+1 = 6. groupIndex must
     * not exceed the group count.
     */
    final int getImagePosition(int groupIndex, int imageIndex) {
        int pos = 0;
        for (int i = 0; i < groupIndex; i++) {
            pos += (groups.get(i).images == null ? 0 : groups.get(i).images.size());
        }
        pos += imageIndex;
        return pos;
    }

}
