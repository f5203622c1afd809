package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;
import com.dorratec.feed2.PromoManager;

import java.util.List;

/**
 * Loads the moments (local first, and asks the server for fresh ones), then binds the stored account records for this uid to the profile
 * view.
 */
class ProfileRefreshTask3 implements Runnable {
	final ProfilePage page;

	ProfileRefreshTask3(ProfilePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.loadMoments(false);
		List<AccountRecord> records = PromoManager.getInstance().loadMessages(
				String.valueOf(page.userId));
		page.profileView.setInfoRecords(ProfileInfoRefreshTask.count(records), records,
				page.moments);
	}
}
