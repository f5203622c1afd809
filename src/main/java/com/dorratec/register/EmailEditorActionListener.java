/*
 * Moves focus from the form's email field to its password field when an editor action arrives with
 * an Enter key event.
 */
package com.dorratec.register;

import android.view.KeyEvent;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener
{
    final RegisterFormView owner;

    EmailEditorActionListener(RegisterFormView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean retVal = false;
        // Soft-keyboard actions can pass a null event; they return false and get default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            owner.passwordEdit.requestFocus();
            retVal = true;
        }
        return retVal;
    }
}
