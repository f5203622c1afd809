/*
 * Listener that shows the cards at once, with delay 0, when the attached animation ends, but only
 * if the owner's gameStatus is 1 at that moment.
 */
package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RecommendNextAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	RecommendNextAnimListener(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		if (this.owner.gameStatus == 1)
		{
			this.owner.showCards(true, 0L);
		}
	}
}
