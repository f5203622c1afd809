/*
 * Animates an option row by growing its bar width and its percentage text in step with the
 * animation's interpolated time.
 */
package com.dorratec.topic;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class OptionItemAnimation extends Animation {
	final int targetValue;
	final double targetAmount;
	final OptionItemView view;
	
	OptionItemAnimation(OptionItemView view, int value, double amount) {
		super();
		this.view = view;
		targetValue = value;
		targetAmount = amount;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For targetValue 200 at interpolatedTime 0.5 the width is 100; the int cast truncates any
		// fraction.
		view.progressBar.setBarWidth((int) (targetValue * interpolatedTime));
		double percent = targetAmount * interpolatedTime;
		view.percentView.setText(view.formatPercent(percent));
	}
}
