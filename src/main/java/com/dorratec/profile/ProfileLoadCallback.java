/*
 * When a Notice3 arrives, wraps it in a Profile and applies it to the page, then asks PromoManager
 * for the user's records (user id as a string, second argument 0) and registers that request with
 * PageNavigator under the page's id.
 */
package com.dorratec.profile;

import com.dorratec.contact.ProfileCallback;
import com.dorratec.feed2.PromoManager;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.proto.Notice3;

class ProfileLoadCallback implements ProfileCallback {
	final ProfilePage page;

	ProfileLoadCallback(ProfilePage page) {
		this.page = page;
	}

	@Override
	public void onProfileLoaded(Notice3 n3) {
		Profile allprofile = new Profile(n3);
		page.applyProfile(allprofile);
		PageNavigator.getInstance().addRequest(page.pageId, PromoManager.getInstance()
				.requestRecord(page.userId + "", 0));
	}
}
