/*
 * Highlights a NumTipsEditText while it has focus: gaining focus paints both its input field and
 * its tips view in the border colour, and losing focus returns both to the background colour.
 */
package com.dorratec.ui.widget;

import android.view.View;

class NumTipsFocusListener implements View.OnFocusChangeListener {
    final NumTipsEditText editText;

    NumTipsFocusListener(NumTipsEditText et) {
        this.editText = et;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.inputEdit.setBackgroundColor(editText.borderColor);
            editText.tipsView.setBackgroundColor(editText.borderColor);
        } else {
            editText.inputEdit.setBackgroundColor(editText.backgroundColor);
            editText.tipsView.setBackgroundColor(editText.backgroundColor);
        }

    }
}
