/*
 * Ends an account check on the UI thread. It swaps the spinner for the status icon and picks the
 * success or failure image from the form's state. Success means state 3 in reset mode and state 2
 * in normal mode, the same values updateSignButton enables on.
 */
package com.dorratec.register;

import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class UpdateSignStateTask implements Runnable
{
    final RegisterFormView owner;
    UpdateSignStateTask(RegisterFormView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.statusProgress.setVisibility( View.GONE );
        owner.statusIcon.setVisibility(View.VISIBLE);
        if (owner.resetMode)
        {
            if (owner.state == 3)
            {
                owner.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1t));
                // Only success calls updateSignButton; on failure the sign button keeps its
                // current listener and alpha.
                owner.updateSignButton();
            }
            else
            {
                owner.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
            }
        }
        else
        {
            if (owner.state == 2)
            {
                owner.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1t));
                owner.updateSignButton();
            }
            else
            {
                owner.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
            }
        }
    }

}
