/*
 * Resets the RegisterFormView status icon and sign button after each email edit. Any change puts
 * the form back in state 0, so an earlier account check result no longer counts.
 */
package com.dorratec.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class FormEmailWatcher implements TextWatcher
{
    final RegisterFormView owner;

    FormEmailWatcher(RegisterFormView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

        if (!TextUtils.isEmpty(s))
        {
            owner.statusIcon.setVisibility(View.VISIBLE);
            // Hides the spinner of a pending check, so the icon shows in its default look.
            owner.statusProgress.setVisibility(View.GONE);
            owner.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1r));
        }
        else
        {
            owner.statusIcon.setVisibility(View.GONE);
        }
        // updateSignButton covers reset mode and updateSignButtonState covers normal mode, so both
        // run.
        owner.state = 0;
        owner.updateSignButton();
        owner.updateSignButtonState();
    }

}
