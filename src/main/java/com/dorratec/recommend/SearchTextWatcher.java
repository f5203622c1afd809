/*
 * Text watcher that starts a RomaingView search after every edit of the search input.
 */
package com.dorratec.recommend;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final RomaingView romaingView;

	/**
	 * Instantiates a new search text watcher.
	 */
	SearchTextWatcher(RomaingView romaingView) {
		this.romaingView = romaingView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Skip
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Skip
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read again from searchInput, not from s.
		romaingView.search(romaingView.searchInput.getText().toString());
	}
}
