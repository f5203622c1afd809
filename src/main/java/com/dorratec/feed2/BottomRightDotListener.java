/*
 * Makes the bottom-right dot visible when its looping fade animator starts. After a stop, each
 * restart depends on this callback to show the dot again.
 */
package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BottomRightDotListener extends AnimatorListenerAdapter {
	final PhotoCardView card;
	BottomRightDotListener(PhotoCardView card){
		super();
		this.card = card;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		card.bottomRightDot.setVisibility(View.VISIBLE);
		super.onAnimationStart(animation);
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
