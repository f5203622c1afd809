/*
 * Re-applies the container's current profile through setProfile, which refreshes its head and info
 * views.
 */
package com.dorratec.profile;

class ProfileRefreshRunnable implements Runnable {
	final ProfileChangeListener2 owner;

	ProfileRefreshRunnable(ProfileChangeListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.setProfile(owner.owner.profile);
	}
}
