/*
 * At animation start, switches the bottom button bar and the title bar to alternate heights and
 * offsets them vertically; ProfileHeadAnimListener resets both when its animation ends.
 */
package com.dorratec.profile;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ProfileBottomAnimListener extends AnimatorListenerAdapter{
	final ProfilePage page;
	ProfileBottomAnimListener(ProfilePage page) {
		this.page = page;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		// Height h_ shifted down by h_ minus hc keeps the bottom-gravity bar's top edge where an
		// hc-high bar's would be; requestLayout is needed because editing LayoutParams alone does
		// not relayout.
		page.profileView.getBottomBtns().getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.h_);
		page.profileView.requestLayout();
		page.profileView.getBottomBtns().setTranslationY(ResourceUtils.getDimensionPixelSize(R.dimen.h_) - ResourceUtils.getDimensionPixelSize(R.dimen.hc));
		page.titleBar.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.ha);
		page.titleBar.requestLayout();
		// Height ha shifted by ct minus ha leaves the title bar's bottom edge where a ct-high
		// bar's would end.
		page.titleBar.setTranslationY(ResourceUtils.getDimensionPixelSize(R.dimen.ct)- ResourceUtils.getDimensionPixelSize(com.dorratec.R.dimen.ha));
	}
}
