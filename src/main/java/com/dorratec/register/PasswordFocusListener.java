/*
 * Marks on the form that the password field has lost focus; PasswordKeyListener then clears the
 * whole field on a delete key.
 */
package com.dorratec.register;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener
{
    final RegisterFormView owner;
    PasswordFocusListener(RegisterFormView owner)
    {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            owner.passwordFocusLost = true;
        }
    }
}
