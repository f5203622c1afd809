/*
 * On long click, schedules the repeating code 4 message after 30 ms.
 */
package com.dorratec.ui.widget;

import android.view.View;

class SpaEditTextLongClickListener implements View.OnLongClickListener {
    final SpaEditText editText;

    SpaEditTextLongClickListener(SpaEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onLongClick(View v) {
        editText.handler.sendEmptyMessageDelayed(4, 30);
        // Returns false so the long click is not consumed and default handling still runs.
        return false;
    }
}
