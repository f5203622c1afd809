/*
 * Keeps a count label in step with an input: after each change to the text it writes the text's
 * length to the label.
 */
package com.dorratec.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlerex.ui.SpaTextView;

/**
 * Shows the number of characters typed in the owner's input on the count label.
 */
class InputCountWatcher implements TextWatcher {

    final TextInputView owner;
    final SpaTextView countView;

    InputCountWatcher(TextInputView inputView, SpaTextView count) {
        owner = inputView;
        countView = count;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length counts UTF-16 chars, so an emoji may count as 2. An empty input shows "0".
        countView.setText(String.valueOf(s.length()));
    }
}
