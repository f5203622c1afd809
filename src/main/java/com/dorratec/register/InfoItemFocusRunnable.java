/*
 * Moves focus into a RegisterInfoItem's edit text and opens the soft keyboard for it. As a
 * Runnable it can be posted so that this happens later.
 */
package com.dorratec.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InfoItemFocusRunnable implements Runnable {

    InfoItemFocusRunnable(RegisterInfoItem registerinfoitem) {
        owner = registerinfoitem;
    }

    @Override
    public void run()
    {
        owner.warningView.getEditTextView().requestFocus();
        ((InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(owner.warningView.getEditTextView(), 0);
    }

    final RegisterInfoItem owner;
}
