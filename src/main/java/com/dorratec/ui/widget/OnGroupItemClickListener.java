/*
 * Callback for a tap on one image inside an ImageGroupItem, given the item, the tapped view and
 * the image's position in it.
 */
package com.dorratec.ui.widget;

import android.widget.ImageView;

public interface OnGroupItemClickListener {

    void onGroupItemClick(ImageGroupItem item, ImageView target, int subItem);
}
