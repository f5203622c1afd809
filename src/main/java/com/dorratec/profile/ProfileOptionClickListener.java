/*
 * Dialog listener for option lists that looks up the tapped index in the string array and writes
 * that string to the item chosen by type 7, 8 or 10.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ProfileOptionClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ProfileOptionClickListener(ProfileEditView2 profileeditview2, int i, int j)
    {
        super();
        owner = profileeditview2;
        optionArrayId = i;
        optionType = j;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The index is the tapped entry; for example, 2 picks the array's third string.
        String s = owner.getResources().getStringArray(optionArrayId)[i];
        switch(optionType)
        {
        case 7:
            owner.lifestyleItem.setContent(s);
            break;

        case 8:
            owner.drinkingItem.setContent(s);
            break;

        case 10:
            // Picking the hometown value already shown just sets it again; a different value first
            // asks for confirmation through showConfirmDialog.
            if(s.equals(owner.hometownItem.getContent()))
                owner.hometownItem.setContent(s);
            else
                owner.showConfirmDialog(s);
            break;

        // Any other type code is ignored.
        default:
            break;
        }
    }

    final ProfileEditView2 owner;
    final int optionArrayId;
    final int optionType;
}
