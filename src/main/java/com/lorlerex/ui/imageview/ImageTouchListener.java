/*
 * Touch listener that sends every touch event on the view into its gesture detector and returns
 * whether the detector consumed it.
 */
package com.lorlerex.ui.imageview;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

	final RoundCornerImageView imageView;
	ImageTouchListener(RoundCornerImageView imageView) {
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return imageView.gestureDetector.onTouchEvent(event);
	}
}
