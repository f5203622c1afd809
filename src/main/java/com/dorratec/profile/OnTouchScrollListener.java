/*
 * Told whether the user is currently pressing or dragging on the photo list.
 */
package com.dorratec.profile;

public interface OnTouchScrollListener {
    public void onTouchScroll(boolean touchScroll);
}
