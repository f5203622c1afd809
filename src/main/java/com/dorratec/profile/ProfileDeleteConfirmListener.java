/*
 * Dialog listener for the edit window that deletes, as files, the gallery paths not among the
 * stored head paths, then leaves the page.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import java.io.File;

class ProfileDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    ProfileDeleteConfirmListener(EditProfileWindow editprofilewindow)
    {
        super();
        owner = editprofilewindow;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(!owner.profileEditor.getNewLocalHeadPath().isEmpty())
        {
            String s;
            // Each path from getNewLocalHeadPath is deleted through java.io.File; the boolean
            // result of delete is ignored.
            for(java.util.Iterator iterator = owner.profileEditor.getNewLocalHeadPath().iterator(); iterator.hasNext(); (new File(s)).delete())
                s = (String)iterator.next();

        }
        // Navigation back happens whether or not any file was deleted.
        owner.getPageContext().goBack(true);
    }

    final EditProfileWindow owner;
}
