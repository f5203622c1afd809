/*
 * Dialog click listener that writes a chosen string into the edit view's hometown item.
 * showConfirmDialog creates it when a newly picked option differs from the one already shown.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ProfileContentRestoreListener
    implements android.content.DialogInterface.OnClickListener
{

    ProfileContentRestoreListener(ProfileEditView2 profileeditview2, String s)
    {
        super();
        owner = profileeditview2;
        content = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.hometownItem.setContent(content);
    }

    final ProfileEditView2 owner;
    final String content;
}
