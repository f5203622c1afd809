/*
 * Click listener that opens ProfilePage for the user's type, turned into a string by
 * concatenation, with the other three arguments null.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.profile.ProfilePage;
import com.lorlerex.network.proto.SyncRequest;

class UserProfileClickListener implements View.OnClickListener {

	final MessageItemView item;
	final SyncRequest user;
	
	UserProfileClickListener(MessageItemView item, SyncRequest user) {
		this.item = item;
		this.user = user;
	}
	
	@Override
	public void onClick(View parent) {
		ProfilePage.open("" + user.getType(),null,null,null);
	}

}
