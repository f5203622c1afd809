package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Makes the top dot visible when its looping fade animator starts. stopAnimations hides it again,
 * so each restart relies on this callback.
 */
class TopDotListener extends AnimatorListenerAdapter {
	final PhotoCardView card;
	TopDotListener(PhotoCardView card){
		super();
		this.card = card;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		card.topDot.setVisibility(View.VISIBLE);
		super.onAnimationStart(animation);
	}
}
