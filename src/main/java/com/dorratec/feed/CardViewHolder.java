/*
 * Holds a SquareCardView and plays its entry animation, a 150 ms slide up from 300 px below
 * combined with a fade in.
 */
package com.dorratec.feed;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.libs.recyclerview.bh;

class CardViewHolder extends bh {
	public SquareCardView cardView = null;
	final CardSquareView owner;

	public CardViewHolder(CardSquareView owner, SquareCardView itemView) {
		super(itemView);
		this.owner = owner;
		this.cardView = itemView;

	}

	public void animateIn() {
		ObjectAnimator animateAlpha;
		ObjectAnimator animateXY;
		AnimatorSet animator = new AnimatorSet();
		this.cardView.setAlpha(0);
		animateXY = ObjectAnimator.ofFloat(this.cardView, "translationY", 300f, 0f);
		animateAlpha = ObjectAnimator.ofFloat(this.cardView, "alpha", 0, 1);
		animator.playTogether(animateXY, animateAlpha);
		animator.setDuration(150);
		animator.setStartDelay(computeStartDelay());
		animator.start();
	}
	/**
	 * lastItemId + 70 + (selectedIndex - lastPosition + 1) * 70 - now, floored at 0; e.g. first
	 * bind at t with lastPosition 0, then selectedIndex 3 at t + 50, gives 70 + 280 - 50 = 300 ms.
	 */
	private long computeStartDelay() {
		long delay = Math.max(0, owner.lastItemId + 70
				+ (owner.selectedIndex - owner.lastPosition + 1) * 70L
				- System.currentTimeMillis());
		return delay;
	}

}
