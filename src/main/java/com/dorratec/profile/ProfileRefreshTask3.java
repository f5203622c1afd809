package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;
import com.dorratec.feed2.PromoManager;

import java.util.List;

/**
 * Turns off the loading state, then binds the stored account records for this uid to the profile
 * view.
 */
class ProfileRefreshTask3 implements Runnable {
	final ProfilePage page;

	ProfileRefreshTask3(ProfilePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.setLoading(false);
		List<AccountRecord> records = PromoManager.getInstance().loadMessages(
				String.valueOf(page.uid));
		page.profileView.setInfoRecords(page.getPageType(), records,
				page.recordList);
	}
}
