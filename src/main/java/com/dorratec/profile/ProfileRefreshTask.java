/*
 * Runnable that re-reads and rebinds the owner ProfileWindow's profile; ProfileWindow posts it
 * from onProfileChanged.
 */
package com.dorratec.profile;

class ProfileRefreshTask implements Runnable{

	final ProfileWindow owner;

	ProfileRefreshTask(ProfileWindow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshProfile();
	}
	
	

}
