/*
 * Attached to the location item; forwards its clicks to infoListener as onBasicInfoClicked and
 * does nothing while no listener is set.
 */
package com.dorratec.profile;

import android.view.View;

class ProfileBasicInfoClickListener implements View.OnClickListener
{
    final ProfileInfoView owner;

    ProfileBasicInfoClickListener(ProfileInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.infoListener != null)
        {
            owner.infoListener.onBasicInfoClicked();
        }
    }
}
