/*
 * Callback for a tap on one image of a grouped image list, given the group, the flat image index,
 * the url and the adapter's mode.
 */
package com.dorratec.ui.widget;

public interface GroupImageClickListener {

    void onGroupImageClick(int groupIndex, int imageIndex, String imageurl, int mode);
}
