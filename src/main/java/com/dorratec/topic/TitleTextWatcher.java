package com.dorratec.topic;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Tells the edit layout's listener, on every edit of the title, whether a title is there to post.
 */
class TitleTextWatcher implements TextWatcher
{
	final TopicEditLayout owner;

	TitleTextWatcher(TopicEditLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Text made only of spaces is not empty, so it counts as a title. postStateListener must
		// be set before the first edit.
		owner.postStateListener.onChecked(!TextUtils.isEmpty(s));
	}
}
