/*
 * Reacts to ProfileManager changes only when the container is in view mode 2, by swapping in a
 * fresh profile copy and posting a ProfileRefreshRunnable to re-bind the views.
 */
package com.dorratec.profile;

import com.lorlerex.util.MessageHandler;

class ProfileChangeListener2 implements ProfileChangeListener {
	final ProfileContainerView owner;
	ProfileChangeListener2(ProfileContainerView owner) {
		this.owner = owner;
	}

	@Override
	public void onProfileChanged() {
		if(owner.viewMode == 2)
		{
			owner.profile = ProfileManager.getInstance().getProfileCopy();
			MessageHandler.post2(new ProfileRefreshRunnable(this));
		}
	}
}
