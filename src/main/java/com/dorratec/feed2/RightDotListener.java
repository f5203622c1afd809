package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Makes the right dot visible when its looping fade animator starts, since the card keeps it GONE
 * until then. The end and repeat callbacks only defer to the base class.
 */
class RightDotListener extends AnimatorListenerAdapter {
	final PhotoCardView card;
	RightDotListener(PhotoCardView card){
		super();
		this.card = card;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		card.rightDot.setVisibility(View.VISIBLE);
		super.onAnimationStart(animation);
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		super.onAnimationRepeat(animation);
	}
}
