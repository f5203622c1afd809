package com.libs.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView under the names this app uses: an ImageView showing the whole picture
 * that zooms (1x to 3x) by pinching or double-tapping and, zoomed in, pans by dragging.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = 1f;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(scale * detector.getScaleFactor());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(scale > 1f ? 1f : 2f);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale <= 1f) {
					return false;
				}
				panTo(getTranslationX() - dx * scale, getTranslationY() - dy * scale);
				return true;
			}
		});
	}

	private void zoomTo(float value) {
		scale = Math.max(1f, Math.min(value, MAX_SCALE));
		setScaleX(scale);
		setScaleY(scale);
		panTo(getTranslationX(), getTranslationY());
	}

	/** Keeps the zoomed picture over the whole view: at 1x it sits still. */
	private void panTo(float x, float y) {
		float maxX = (scale - 1f) * getWidth() / 2f;
		float maxY = (scale - 1f) * getHeight() / 2f;
		setTranslationX(Math.max(-maxX, Math.min(x, maxX)));
		setTranslationY(Math.max(-maxY, Math.min(y, maxY)));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Zoomed in, the drag is the picture's, not the pager's.
		if (scale > 1f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}
}
