/*
 * Dialog listener that joins the region picker's two sides with combineNames and writes the result
 * to both the region item and profile.fullName.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ProfileRegionConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    ProfileRegionConfirmListener(ProfileEditView2 profileeditview2)
    {
        super();
        owner = profileeditview2;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // regionPicker is set by showRegionPicker before this dialog is created.
        String s = Profile.combineNames(owner.regionPicker.getLeftContent(), owner.regionPicker.getRightContent());
        owner.regionItem.setContent(s);
        owner.profile.fullName = s;
    }

    final ProfileEditView2 owner;
}
