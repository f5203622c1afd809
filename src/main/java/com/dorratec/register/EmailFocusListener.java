/*
 * In reset mode only, leaving the form's email field runs the form's email format check and
 * account request.
 */
package com.dorratec.register;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener
{
    final RegisterFormView owner;
    EmailFocusListener(RegisterFormView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus && owner.resetMode)
        {
            owner.checkEmailAvailable();
        }
    }
}
