/*
 * Makes the bottom-left dot visible when its fade animator starts, because the card keeps every
 * dot GONE until then. The end callback only defers to the base class.
 */
package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BottomLeftDotListener extends AnimatorListenerAdapter {
	final PhotoCardView card;
	BottomLeftDotListener(PhotoCardView card){
		super();
		this.card = card;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		card.bottomLeftDot.setVisibility(View.VISIBLE);
		super.onAnimationStart(animation);
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
