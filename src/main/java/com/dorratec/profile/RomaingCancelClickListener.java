/*
 * Closes the Romaing picker dialog when its cancel control is clicked, leaving the current
 * selection and row text unchanged.
 */
package com.dorratec.profile;

import android.view.View;

class RomaingCancelClickListener implements View.OnClickListener
{
    final ProfileEditInfoView owner;

    RomaingCancelClickListener( ProfileEditInfoView manageData )
    {
        this.owner = manageData;
    }

    @Override
    public void onClick( View view )
    {
        owner.romaingDialog.dismiss();
    }
}
