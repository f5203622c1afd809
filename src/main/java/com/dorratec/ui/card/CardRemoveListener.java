/*
 * When the snap-back animation from CardStackView.animateBack ends, calls onCardDismissed so the
 * stack clears its drag state.
 */
package com.dorratec.ui.card;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CardRemoveListener extends AnimatorListenerAdapter {
	
	final CardStackView stack;
	final View view;

	CardRemoveListener(CardStackView parent2, View arg2) {
		stack = parent2;
		view = arg2;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		stack.onCardDismissed(view);
	}
}
