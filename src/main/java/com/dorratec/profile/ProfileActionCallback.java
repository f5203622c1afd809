/*
 * On completion, flags the profile page to close and as added to the black list, then calls
 * rejectRecommend(true).
 */
package com.dorratec.profile;

import com.dorratec.utils.Callback;

class ProfileActionCallback implements Callback {
	final ProfilePage page;

	ProfileActionCallback(ProfilePage page) {
		this.page = page;
	}

	@Override
	public void onComplete() {
		page.needClosePage = true;
		page.addedToBlackList = true;
		page.rejectRecommend(true);
	}
}
