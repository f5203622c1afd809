/*
 * Relays each text-change callback to the NumTipsEditText's optional textWatcher field, skipping
 * the call when that field is null, and refreshes the tips view once each change is complete.
 */
package com.dorratec.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

class NumTipsTextWatcher implements TextWatcher {
    final NumTipsEditText editText;

    NumTipsTextWatcher(NumTipsEditText et) {
        this.editText = et;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (editText.textWatcher != null) {
            editText.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (editText.textWatcher != null) {
            editText.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Tips are refreshed before the outer watcher's afterTextChanged runs, so that watcher
        // always sees the tips already updated for the new text.
        editText.refreshTips();
        if (editText.textWatcher != null) {
            editText.textWatcher.afterTextChanged(s);
        }
    }
}
