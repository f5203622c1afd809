/*
 * Runs when the gender dialog's positive button is pressed: copies the two checkbox states into
 * the view's 1/0 gender fields, then refreshes the gender row text from them.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class GenderConfirmClickListener implements DialogInterface.OnClickListener
{
    final ProfileEditInfoView owner;
    
    GenderConfirmClickListener( ProfileEditInfoView manageData )
    {
        this.owner = manageData;
    }
    
    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        owner.manChecked = (owner.genderView.isManChecked() ? 1 : 0);
        owner.womanChecked = (owner.genderView.isWomanChecked() ? 1 : 0);
        owner.genderItem.setContent( owner.describeGender(owner.manChecked, owner.womanChecked) );
    }
}
