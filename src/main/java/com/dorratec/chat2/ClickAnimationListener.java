/*
 * Clears the row's isClicking flag when the like button's pulse animation ends, so LikeRowView
 * accepts the next like tap.
 */
package com.dorratec.chat2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ClickAnimationListener extends AnimatorListenerAdapter
{
	final LikeRowView row;

	ClickAnimationListener(LikeRowView row1)
	{
		row = row1;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		row.isClicking = false;
	}

}
