/*
 * Forwards a click to the owning profile view's infoListener as onEditIconClicked, and does
 * nothing while that listener is null.
 */
package com.dorratec.profile;

import android.view.View;

class EditIconClickListener implements View.OnClickListener
{
    final ProfileInfoView owner;

    EditIconClickListener(ProfileInfoView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.infoListener != null)
        {
            owner.infoListener.onEditIconClicked();
        }
    }
}
