package com.dorratec.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks whether the feedback can be sent each time its text changes.
 */
class FeedbackTextWatcher implements TextWatcher {
	final FeedbackFormView owner;

	FeedbackTextWatcher(FeedbackFormView owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.updateSendState(s.toString());
	}
}
