/*
 * Listener for the flip-out animation: when it ends, the content container's rotation, offset and
 * pivots go back to zero and the container is set to GONE.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FlipOutAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	FlipOutAnimListener(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		this.owner.contentContainer.setRotationY(0);
		this.owner.contentContainer.setTranslationX(0);
		this.owner.contentContainer.setPivotX(0);
		this.owner.contentContainer.setPivotY(0);
		// The transform is reset before hiding, so the container holds neutral values when it is
		// next shown.
		this.owner.contentContainer.setVisibility(View.GONE);
	}
}
