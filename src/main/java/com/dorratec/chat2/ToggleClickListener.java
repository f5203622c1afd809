/*
 * Click handler for the composer's two share toggles. An unselected toggle starts a sign-in for
 * account 0 or 1; a selected one is switched off and redrawn without any sign-in call.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.R;

class ToggleClickListener implements View.OnClickListener {
	
	final SocialPostComposer owner;
	
	ToggleClickListener(SocialPostComposer owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View btn) {
		int id = btn.getId();
		switch (id) {
			case R.id.i_:
				if(!owner.fbSelected)
					owner.requestAuth(0);
				else {
					// This branch runs only when the flag is true, so the expression always sets
					// it to false.
					owner.fbSelected = owner.fbSelected ? false : true;
					owner.updateStatus(owner.fbSelected, 0);
				}
				break;
				
			case R.id.ib:
				if(!owner.twitterSelected) 
					owner.requestAuth(1);
				else {
					// Same as above: the flag is true here, so it always becomes false.
					owner.twitterSelected = owner.twitterSelected ? false : true;
					owner.updateStatus(owner.twitterSelected, 1);
				}
				break;
				
			default:
				break;
		}
	}
}
