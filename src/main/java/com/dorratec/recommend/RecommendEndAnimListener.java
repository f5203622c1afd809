package com.dorratec.recommend;

import com.dorratec.chat2.MomentsPage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.PhotoUploadWindow;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RecommendEndAnimListener extends AnimatorListenerAdapter
{
	final RecommendPage	owner;

	RecommendEndAnimListener(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		// genderState 0 goes to photo upload for this page; 1 returns to the main window and
		// refreshes it; other values do nothing.
		if (this.owner.genderState == 0)
		{
			this.owner.getPageContext().pushPage(new PhotoUploadWindow(false, this.owner.pageId.id));
		}
		else if (this.owner.genderState == 1)
		{
			this.owner.getPageContext().goBackAfterInput(false);
			MainWindowManager.getInstance().getMainWindow().pushPage(new MomentsPage());
		}
	}
}
