/*
 * Dialog click handler fixed to one choice when it is built: it saves that choice as the
 * never-slide preference, dismisses the top card with it, and clears the view's confirmDialog
 * field.
 */
package com.dorratec.recommend;

import android.content.DialogInterface;

import com.dorratec.user.UserPreferences;

class ConfirmDialogClick implements DialogInterface.OnClickListener
{
	final RecommendCardView	cardView;
	/**
	 * The same value goes to the preference and to dismissTopCard, so the saved setting and the
	 * dismissal always agree.
	 */
	final boolean			confirmed;

	ConfirmDialogClick(RecommendCardView recommendCardView, boolean flag)
	{
		super();
		cardView = recommendCardView;
		confirmed = flag;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		UserPreferences.getInstance().setNeverSlideCard(confirmed, false);
		cardView.dismissTopCard(confirmed);
		cardView.confirmDialog = null;
	}
}
