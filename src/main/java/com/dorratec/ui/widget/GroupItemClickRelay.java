/*
 * Turns a tap inside one group row into a GroupImageClickListener call. It finds the row's index
 * in the parent list, converts the in-row position to a flat index across all groups, and passes
 * on the tapped url and the mode.
 */
package com.dorratec.ui.widget;

import android.widget.ImageView;

class GroupItemClickRelay implements OnGroupItemClickListener {
    final ImageGroupAdapter adapter;

    GroupItemClickRelay(ImageGroupAdapter adapter) {
        this.adapter = adapter;
    }

    public void onGroupItemClick(ImageGroupItem imageGroupItem, ImageView imageView, int position) {
        int groupIndex = adapter.parentView.indexOfChild(imageGroupItem);
        adapter.groupListener.onGroupImageClick(groupIndex, adapter.getImagePosition(groupIndex, position), (String) imageGroupItem.getAdapter().getItem(position), adapter.getMode());
    }
}
