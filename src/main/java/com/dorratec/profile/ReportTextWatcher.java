package com.dorratec.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks whether the report can be sent each time the details text changes.
 */
class ReportTextWatcher implements TextWatcher {

	final ReportEditView owner;

	ReportTextWatcher(ReportEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole current text is passed after each edit, not just the changed span.
		owner.updateSubmitState(s.toString());
	}
}
