/*
 * Span click handler that opens ProfilePage for the message's code, turned into a string by
 * concatenation with an empty string, passing null for the other three arguments.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.profile.ProfilePage;
import com.lorlerex.util.SpanClickListener;
import com.lorlerex.network.proto.Profile2;

class ProfileOpenListener implements SpanClickListener {
	
	final MessageItemView item;
	final Profile2 message;
	
	ProfileOpenListener(MessageItemView item, Profile2 msg) {
		this.item = item;
		this.message = msg;
	}

	@Override
	public void onSpanClick(View parent) {
        ProfilePage.open("" + message.getCode(),null,null,null);
	}

}
