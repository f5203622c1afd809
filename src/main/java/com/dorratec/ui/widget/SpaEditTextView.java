/*
 * Emoji text view that dims to half alpha while pressed or dragged and restores full alpha when
 * the touch ends.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.libs.emoji.EmojiconTextView;

class SpaEditTextView extends EmojiconTextView {
    final SpaEditText editText;

    SpaEditTextView(SpaEditText editText, Context context) {
        super(context);
        this.editText = editText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Dimming acts as pressed feedback.
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                setAlpha(1f);
                // Removing code 4 stops the loop that SpaEditTextLongClickListener started, so it
                // runs only while the finger is down.
                editText.handler.removeMessages(4);
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
