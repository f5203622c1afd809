/*
 * Starts the row's like animation when its photo is double-tapped; LikeRowView decides whether
 * that likes or unlikes.
 */
package com.dorratec.chat2;

import com.lorlerex.ui.imageview.RoundCornerImageView;

class LikeDoubleClickListener implements com.lorlerex.ui.imageview.DoubleClickListener
{
	final LikeRowView row;

	LikeDoubleClickListener(LikeRowView row1)
	{
		row = row1;
	}

	@Override
	public void onDoubleClick(RoundCornerImageView view)
	{
		// Double tapped
		row.animateLike();
	}
}
