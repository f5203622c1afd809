/*
 * Sends a tap on the no-comments hint to the row listener's onCommentClick with the item's detail.
 */
package com.dorratec.chat2;

import android.view.View;

class HintClickListener implements View.OnClickListener
{
	final LikeRowView row;

	HintClickListener(LikeRowView row1)
	{
		row = row1;
	}

	@Override
	public void onClick(View v)
	{
		row.listener.onCommentClick(row.item.getDetail());
	}
}
