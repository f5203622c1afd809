/*
 * One image entry in an ImageGridView: position, file path and timestamp; -1 and null mean unset.
 */
package com.dorratec.photofilter;

public class PhotoItem {
    final ImageGridView owner;
    public int index = -1;
    public String path = null;
    public long timestamp;

    public PhotoItem(ImageGridView imageGridView) {
        owner = imageGridView;
    }
}
