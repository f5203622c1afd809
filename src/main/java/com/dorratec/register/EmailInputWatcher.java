/*
 * Shows the EmailInputView clear icon while there is text and hides it when the field is empty,
 * then re-runs validation after each edit.
 */
package com.dorratec.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class EmailInputWatcher implements TextWatcher
{
    final EmailInputView owner;

    EmailInputWatcher(EmailInputView owner)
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
            owner.clearButton.setVisibility(View.VISIBLE);
            // Puts back the default icon; validateEmail may then replace it with the valid or
            // invalid image.
            owner.clearButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1r));
        }
        else
        {
            owner.clearButton.setVisibility(View.GONE);
        }
        // In state 2, the spinner state, no validation runs, so edits do not change state or the
        // button.
        if (owner.state != 2)
        {
            owner.validateEmail();
        }

    }

}
