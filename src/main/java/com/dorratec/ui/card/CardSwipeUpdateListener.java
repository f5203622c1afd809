/*
 * Forwards each frame of a swipe-out to CardStackView.onCardMoved with the card and its direction;
 * that method is empty in CardStackView itself.
 */
package com.dorratec.ui.card;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class CardSwipeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	final CardStackView stack;
	final View view;
	final boolean forward;

	CardSwipeUpdateListener(CardStackView parent2, View arg2, boolean arg3) {
		stack = parent2;
		view = arg2;
		forward = arg3;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		stack.onCardMoved(view, forward);
	}
}
