package com.dorratec.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the send button (or the rose in its place) in step with the text after each change.
 */
class SpaEditTextWatcher implements TextWatcher {
    final SpaEditText editText;

    SpaEditTextWatcher(SpaEditText et) {
        this.editText = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No text is passed. The edit text is rechecked from its own state after each change.
        editText.updateSendState();
    }
}
