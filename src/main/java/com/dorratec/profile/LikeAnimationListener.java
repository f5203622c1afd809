/*
 * Clears the view's liking flag when the like button's pulse animation ends, which lets the like
 * button react to taps again.
 */
package com.dorratec.profile;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LikeAnimationListener extends AnimatorListenerAdapter
{
  final ProfileMomentsView2 owner;

  LikeAnimationListener(ProfileMomentsView2 paramProfileMomentsView2)
  {
    this.owner = paramProfileMomentsView2;
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    this.owner.liking = false;
  }
}
