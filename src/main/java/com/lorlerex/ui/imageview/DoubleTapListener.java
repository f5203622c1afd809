/*
 * Gesture callback that passes a double tap to the view's double-click listener, if one is set. It
 * then returns the default gesture result.
 */
package com.lorlerex.ui.imageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final RoundCornerImageView imageView;
	DoubleTapListener(RoundCornerImageView RoundCornerImageView) {
		this.imageView = RoundCornerImageView;
	}
	
	public boolean onDoubleTap(MotionEvent e) {
		if (imageView.doubleClickListener != null) {
			imageView.doubleClickListener.onDoubleClick(imageView);
		}
		return super.onDoubleTap(e);
	}
}
