/*
 * Caps input length through the standard LengthFilter and, before each edit is filtered, shows the
 * tips view's warning when the existing text already holds at least maxNum characters.
 */
package com.dorratec.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

class NumTipsLengthFilter extends InputFilter.LengthFilter {
    final NumTipsEditText editText;

    NumTipsLengthFilter(NumTipsEditText et, int max) {
        super(max);
        this.editText = et;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (dest.length() >= editText.maxNum) {
            editText.tipsView.showWarning();
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
