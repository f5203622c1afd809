/*
 * Runs SpaEditText actions on its looper by message code. Codes 1, 2, 3 and 5 call hideKeyboard,
 * hidePanels, showPanelContainer and showKeyboard.
 */
package com.dorratec.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.libs.emoji.j;

class SpaEditTextHandler extends Handler {
    final SpaEditText editText;

    SpaEditTextHandler(SpaEditText editText, Looper looper) {
        super(looper);
        this.editText = editText;
    }

    @Override
    public void handleMessage(Message msg) {
        switch ( msg.what ) {
            case 1:
                editText.hideKeyboard();
                break;
            case 2:
                editText.hidePanels();
                break;
            case 3:
                editText.showPanelContainer();
                break;
            case 4:
                // Code 4 calls j.a on the edit text and posts itself again after 80 ms. It repeats
                // until the message is removed; a long click starts it after 30 ms, and touch up
                // or cancel on SpaEditTextView stops it.
                j.a(editText.editText);
                editText.handler.sendEmptyMessageDelayed(4, 80);
                break;
            case 5:
                editText.showKeyboard();
                break;
        }
    }
}
