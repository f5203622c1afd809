/*
 * Completion callback for the delete-confirm dialog; it flags the owning profile page to close and
 * calls rejectRecommend(true).
 */
package com.dorratec.profile;

import com.dorratec.utils.Callback;

class ProfileDialogCallback implements Callback {
	final ProfileOptionsClickListener owner;

	ProfileDialogCallback(ProfileOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		owner.page.needClosePage = true;
		owner.page.rejectRecommend(true);
	}
}
