package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Listener that restores the content container's X and Y scale to 1 when the attached animation
 * ends, so the container is left at full size.
 */
class ScaleResetAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	ScaleResetAnimListener(RecommendPage recommendPage)
	{
		super();
		owner = recommendPage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		owner.contentContainer.setScaleX(1.0F);
		owner.contentContainer.setScaleY(1.0F);
	}
}
