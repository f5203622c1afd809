/*
 * Listener for the flip-in animation of the page's content container: the container becomes
 * visible as the animation starts, and when it ends the cards are shown.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FlipInAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	FlipInAnimListener(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
		this.owner.contentContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		// Rotation, offset and pivots go back to zero after the flip, so the container is left in
		// its rest state.
		this.owner.setCardsVisible(true);
		this.owner.contentContainer.setRotationY(0);
		this.owner.contentContainer.setTranslationX(0);
		this.owner.contentContainer.setPivotX(0);
		this.owner.contentContainer.setPivotY(0);
	}
}
