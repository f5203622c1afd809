/*
 * Keeps a ProfileEditView's remaining-character counter current by calling its updateCounter after
 * every text change; the other two callbacks do nothing.
 */
package com.dorratec.profile;

import android.text.Editable;
import android.text.TextWatcher;

class CounterTextWatcher implements TextWatcher {

	final ProfileEditView owner;

	CounterTextWatcher(ProfileEditView owner) {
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
		owner.updateCounter();
	}
}
