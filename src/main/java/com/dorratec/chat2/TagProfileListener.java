package com.dorratec.chat2;

import android.view.View;

import com.dorratec.profile.ProfilePage;
import com.lorlerex.util.SpanClickListener;
import com.lorlerex.network.proto.Profile2;

/**
 * Opens the profile page for a tapped name span, using the code of the Profile2 that
 * createCommentView stored as the view's tag.
 */
class TagProfileListener implements SpanClickListener
{
	final LikeRowView row;

	TagProfileListener(LikeRowView row1)
	{
		row = row1;
	}

	@Override
	public void onSpanClick(View v)
	{
		ProfilePage.open("" + ((Profile2) v.getTag()).getCode(), null, null, null);
	}
}
