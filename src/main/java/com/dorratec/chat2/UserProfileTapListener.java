/*
 * Span version of UserProfileClickListener: tapping the span opens ProfilePage for the user's type
 * as a string, passing null for the other three arguments.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.profile.ProfilePage;
import com.lorlerex.util.SpanClickListener;
import com.lorlerex.network.proto.SyncRequest;

class UserProfileTapListener implements SpanClickListener {
	
	final MessageItemView item;
	final SyncRequest user;
	
	UserProfileTapListener(MessageItemView item, SyncRequest user) {
		this.item = item;
		this.user = user;
	}

	@Override
	public void onSpanClick(View parent) {
		ProfilePage.open("" + user.getType(),null,null,null);
	}

}
