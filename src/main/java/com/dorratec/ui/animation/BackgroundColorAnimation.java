/*
 * Fades a view's background between two colors by interpolating each ARGB channel separately over
 * the animation's progress; the channels are split once in the constructor and recombined on every
 * frame.
 */
package com.dorratec.ui.animation;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BackgroundColorAnimation extends Animation {
	private int startAlpha,startRed,startGreen,startBlue;
	private int endAlpha,endRed,endGreen,endBlue;
	private View target;
	public BackgroundColorAnimation(View target, int startColor, int endColor) {
		this.target = target;
		startAlpha = Color.alpha(startColor);
		startRed = Color.red(startColor);
		startGreen = Color.green(startColor);
		startBlue = Color.blue(startColor);
		endAlpha = Color.alpha(endColor);
		endRed = Color.red(endColor);
		endGreen = Color.green(endColor);
		endBlue = Color.blue(endColor);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (hasEnded()) {
			return;
		}
		if (interpolatedTime == 1.0f) {
			target.setBackgroundColor(Color.argb(endAlpha, endRed, endGreen, endBlue));
			return;
		}
		// Each channel moves linearly and truncates toward zero: a start red of 0 and an end red
		// of 255 at time 0.5 gives 0 + (int) 127.5 = 127.
		int a = startAlpha + (int)((endAlpha - startAlpha) * interpolatedTime);
		int r = startRed + (int)((endRed - startRed) * interpolatedTime);
		int g = startGreen + (int)((endGreen - startGreen) * interpolatedTime);
		int b = startBlue + (int)((endBlue - startBlue) * interpolatedTime);
		target.setBackgroundColor(Color.argb(a, r, g, b));
		target.invalidate();
		
	}

	/**
	 * Reports no bounds change, because only the background color is altered.
	 */
	@Override
	public boolean willChangeBounds() {
		return false;
	}

}
