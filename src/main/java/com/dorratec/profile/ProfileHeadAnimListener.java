/*
 * Sets the title bar height to ha as the animation starts. When it ends, the bottom bar goes back
 * to height hc and the title bar to ct, and both translations are cleared, undoing
 * ProfileBottomAnimListener.
 */
package com.dorratec.profile;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ProfileHeadAnimListener extends AnimatorListenerAdapter {
	final ProfilePage page;
	ProfileHeadAnimListener(ProfilePage page) {
		this.page = page;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		page.titleBar.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.ha);
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		page.profileView.getBottomBtns().getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.hc);
		page.profileView.getBottomBtns().setTranslationY(0);
		// requestLayout follows each LayoutParams change, since the new heights apply only on the
		// next layout pass.
		page.profileView.requestLayout();
		page.titleBar.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(com.dorratec.R.dimen.ct);
		page.titleBar.setTranslationY(0);
		page.titleBar.requestLayout();
	}
	
}
