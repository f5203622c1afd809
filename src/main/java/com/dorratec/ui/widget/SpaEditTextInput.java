/*
 * Emoji edit text that hides its owner's panels when a touch ends or is cancelled. Normal text
 * handling still runs, because it returns the superclass result.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.libs.emoji.EmojiconEditText;

class SpaEditTextInput extends EmojiconEditText {
    final SpaEditText editText;

    SpaEditTextInput(SpaEditText editText, Context context) {
        super(context);
        this.editText = editText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Runs before the default handling, so panels close when the user taps into the
                // text.
                editText.hidePanels();
                break;
        }
        return super.onTouchEvent(event);
    }
}
