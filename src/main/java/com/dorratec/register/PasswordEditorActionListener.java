/*
 * An Enter key event from the password field moves focus to the sign button and hides the soft
 * keyboard.
 */
package com.dorratec.register;

import android.view.KeyEvent;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final RegisterFormView owner;

    PasswordEditorActionListener(RegisterFormView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean retVal = false;
        // Actions with a null event, as soft keyboards send, return false and get default
        // handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            owner.signButton.requestFocus();
            owner.hideKeyboard();
            retVal = true;
        }
        return retVal;
    }
}
