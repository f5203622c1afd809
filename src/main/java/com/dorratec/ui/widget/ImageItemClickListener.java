/*
 * Forwards a grid cell click to the owning group item's click listener, if one is set, with the
 * clicked view and the position stored in its tag.
 */
package com.dorratec.ui.widget;

import android.view.View;
import android.widget.ImageView;

class ImageItemClickListener implements View.OnClickListener {
    final ImageItemAdapter adapter;

    ImageItemClickListener(ImageItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (adapter.owner.clickListener != null) {
            // The tag must be an Integer, as ImageItemAdapter sets it.
            adapter.owner.clickListener.onGroupItemClick(adapter.owner, (ImageView) v, (Integer) v.getTag());
        }
    }
}
