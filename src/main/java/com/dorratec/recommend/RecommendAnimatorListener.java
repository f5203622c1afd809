/*
 * Completion listener for a card view's show or hide animation set: on end it clears the view's
 * animatorSet, resets the card image when the pending swipe direction matches this animation, and
 * notifies the remove listener.
 */
package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;

class RecommendAnimatorListener implements Animator.AnimatorListener
{
	final RecommendCardView	cardView;
	final boolean			show;

	RecommendAnimatorListener(RecommendCardView recommendcardview, boolean flag)
	{
		super();
		this.cardView = recommendcardview;
		this.show = flag;
	}

	@Override
	public void onAnimationCancel(Animator animator)
	{
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		this.cardView.animatorSet = null;
		// Direction 3 pairs with show and 4 with hide; for example, show=true with swipeDirection
		// 3 calls resetCardImage(false, false) and sets the direction back to 0.
		if (this.cardView.swipeDirection == (this.show ? 3 : 4))
		{
			this.cardView.resetCardImage(!this.show, false);
			this.cardView.swipeDirection = 0;
		}
		if (this.cardView.removeListener != null)
		{
			this.cardView.removeListener.onDone();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
	}
}
