/*
 * Shows the overlay and heart while the double-tap like animation runs, then hides them and
 * restores the heart's translation and scale so the next run starts centred at full size.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LikeAnimationListener extends AnimatorListenerAdapter
{

	final LikeRowView row;

	LikeAnimationListener(LikeRowView likerowview)
	{
		row = likerowview;
	}

	public void onAnimationStart(Animator animator)
	{
		row.overlayView.setVisibility(View.VISIBLE);
		row.heartView.setVisibility(View.VISIBLE);
	}

	public void onAnimationEnd(Animator animator)
	{
		// Reset everything to normal, like nothing happened
		row.overlayView.setVisibility(View.GONE);
		row.heartView.setVisibility(View.INVISIBLE);
		row.heartView.setTranslationX(0.f);
		row.heartView.setScaleX(1.f);
		row.heartView.setScaleY(1.f);
		row.heartView.setTranslationY(0.f);
		// Leaves the button on the liked image and clears isAnimating, which lets isBusy accept
		// like taps again.
		row.likeButton.setImageResource(R.drawable.z7);
		row.isAnimating = false;
	}
}
