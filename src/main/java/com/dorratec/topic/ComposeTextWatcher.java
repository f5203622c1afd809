package com.dorratec.topic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the compose view's listener, on every edit of the title or an option, whether the topic
 * can be posted.
 */
class ComposeTextWatcher implements TextWatcher
{
	final TopicComposeView owner;

	ComposeTextWatcher(TopicComposeView owner)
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
		// canPost is worked out again from the whole view, so an edit in one field can change the
		// result for all of them.
		owner.notifyPostStateChanged(owner.canPost());
	}
}
