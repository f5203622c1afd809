/*
 * Forwards a click to the owner's infoListener as onPhotosMoreClicked. ProfileInfoView hands it to
 * the gift item, and the click is ignored while the listener is null.
 */
package com.dorratec.profile;

import android.view.View;

class PhotosMoreClickListener implements View.OnClickListener {

    final ProfileInfoView owner;

    PhotosMoreClickListener(ProfileInfoView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.infoListener != null)
        {
            owner.infoListener.onPhotosMoreClicked();
        }
    }
}
