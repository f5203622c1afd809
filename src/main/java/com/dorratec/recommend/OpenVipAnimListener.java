/*
 * Listener that waits for the attached animation to end and only then pushes a new RecommendWindow
 * onto the page context.
 */
package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class OpenVipAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	OpenVipAnimListener(RecommendPage recommendpage)
	{
		super();
		this.owner = recommendpage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		owner.getPageContext().pushPage(new RecommendWindow());
	}
}
