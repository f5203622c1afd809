/*
 * Ends the swipe-out started by CardStackView.animateSwipeOut, passing the card and its direction
 * to onCardSwipeEnd, which reports the swipe and pools the view.
 */
package com.dorratec.ui.card;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CardSwipeEndListener extends AnimatorListenerAdapter {
	final CardStackView stack;
	final View view;
	final boolean forward;

	CardSwipeEndListener(CardStackView parent2, View arg2, boolean arg3) {
		stack = parent2;
		view = arg2;
		forward = arg3;
	}

	@Override
	public void onAnimationEnd(Animator localAnimator) {
		stack.onCardSwipeEnd(view, forward);
	}
}
