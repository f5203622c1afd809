/*
 * Swallows Enter key-down (code 66 with action 0) so the field never gets it; every other event,
 * Enter key-up included, returns false.
 */
package com.dorratec.ui.widget;

import android.view.KeyEvent;
import android.view.View;

class NumTipsEnterKeyListener2 implements View.OnKeyListener {
    final NumTipsEditText editText;

    NumTipsEnterKeyListener2(NumTipsEditText et) {
        this.editText = et;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == 66 && event.getAction() == 0?true:false;
    }
}
