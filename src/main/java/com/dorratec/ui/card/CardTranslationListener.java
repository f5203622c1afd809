/*
 * During the snap-back from animateBack, copies the card's translation into the stack's drag
 * offsets on each frame and lays the stack out again, so the cards behind follow it.
 */
package com.dorratec.ui.card;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class CardTranslationListener implements ValueAnimator.AnimatorUpdateListener {
	final CardStackView stack;
	final View view;

	CardTranslationListener(CardStackView parent2, View arg2) {
		stack = parent2;
		view = arg2;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		stack.dragX = (int) view.getTranslationX();
		stack.dragY = (int) view.getTranslationY();
		stack.layoutCards();
	}
}
