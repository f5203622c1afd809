/*
 * Listener that sets the page's overlay view to GONE once the animation it is attached to ends, so
 * the overlay takes no layout space.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideViewAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	HideViewAnimListener(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		this.owner.overlayView.setVisibility(View.GONE);
	}
}
