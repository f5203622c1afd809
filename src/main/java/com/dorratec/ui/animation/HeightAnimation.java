/*
 * Animates a view's layout height from its measured height at construction toward a target, then
 * hands the height back to WRAP_CONTENT on the final frame.
 */
package com.dorratec.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

	private int endHeight = 0;
	private View view = null;
	private int startHeight = 0;

	public HeightAnimation(View targetView, int targetHeight) {
		view = targetView;
		endHeight = targetHeight;
		// Read once here; a view that has not been measured yet gives 0 as the start height.
		startHeight = view.getMeasuredHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (hasEnded()) {
			return;
		}
		if (interpolatedTime == 1.0f) {
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			view.requestLayout();
			return;
		}
		view.getLayoutParams().height = startHeight - (int) ((startHeight - endHeight) * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
