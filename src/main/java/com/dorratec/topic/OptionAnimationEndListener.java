/*
 * Runs when the add-option animation ends. It clears the animating flag so more options can be
 * added, then reports whether posting is now allowed.
 */
package com.dorratec.topic;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class OptionAnimationEndListener extends AnimatorListenerAdapter
{
	final TopicComposeView compose;
	
	OptionAnimationEndListener(TopicComposeView compose)
	{
		this.compose = compose;
	}
	
	@Override
	public void onAnimationEnd(Animator animation)
	{
		compose.animating = false;
		compose.notifyPostStateChanged(compose.canPost());
	}
}
