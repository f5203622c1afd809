/*
 * Once the password field has lost focus, a delete key clears the whole password instead of one
 * character.
 */
package com.dorratec.register;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener
{
    final RegisterFormView owner;
    PasswordKeyListener(RegisterFormView owner)
    {
        this.owner = owner;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean ret = false;
        if ((keyCode == KeyEvent.KEYCODE_DEL ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL))
                && owner.passwordFocusLost)
        {
            // Returning true uses up the key, so the default one-character delete does not also
            // run.
            owner.passwordEdit.setText("");
            ret = true;
        }
        return ret;
    }
}
