/*
 * Runnable posted when the profile changes. It refreshes the upload window's tips and, on the
 * first visit, may move on to the recommend page.
 */
package com.dorratec.profile;

import com.dorratec.recommend.RecommendPage;

class RefreshRecommendRunnable implements Runnable {
	final PhotoUploadWindow owner;

	RefreshRecommendRunnable(PhotoUploadWindow photoUploadWindow) {
		owner = photoUploadWindow;
	}

	@Override
	public void run() {
		owner.updateTipsByState();
        // The page is replaced only on the first visit and when flag bit 24 is not set. Later
        // visits stay here after the tips update.
        if (!ProfileManager.getInstance().getProfile().hasFlagBit24() && owner.isFirstTime) {
            owner.getPageContext().goBack(false);
            owner.getPageContext().pushPage(new RecommendPage());
        }
	}
}
