/*
 * On click, makes the inner edit text focusable, focuses it, puts the cursor at the end and shows
 * the keyboard.
 */
package com.dorratec.ui.widget;

import android.text.TextUtils;
import android.view.View;

class SpaEditTextClickListener implements View.OnClickListener {
    final SpaEditText editText;

    SpaEditTextClickListener(SpaEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setFocusable(true);
        editText.editText.setFocusableInTouchMode(true);
        editText.editText.requestFocus();
        // The cursor goes after the last character, or to 0 when the text is empty.
        editText.editText.setSelection(
            TextUtils.isEmpty(editText.editText.getText()) ? 0 : editText.editText.getText().length());
        editText.showKeyboard();
    }
}
