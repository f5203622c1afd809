/*
 * Dialog click handler that ends the pending swipe on its card view through onSwipeReleased(true),
 * then clears the view's confirmDialog field.
 */
package com.dorratec.recommend;

import android.content.DialogInterface;

class CancelDialogClick implements DialogInterface.OnClickListener
{
	final RecommendCardView	cardView;

	CancelDialogClick(RecommendCardView recommendCardView)
	{
		super();
		cardView = recommendCardView;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		cardView.onSwipeReleased(true);
		cardView.confirmDialog = null;
	}
}
