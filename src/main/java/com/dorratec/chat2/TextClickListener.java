package com.dorratec.chat2;

import android.view.View;

/**
 * Sends a tap on the comment summary line to the row listener's onCommentClick with the item's
 * detail.
 */
class TextClickListener implements View.OnClickListener
{

	final LikeRowView row;

	TextClickListener(LikeRowView likerowview)
	{
		row = likerowview;
	}

	public void onClick(View v)
	{
		row.listener.onCommentClick(row.item.getDetail());
	}
}
