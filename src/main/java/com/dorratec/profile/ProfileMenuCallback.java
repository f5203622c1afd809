package com.dorratec.profile;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

/**
 * Routes title-bar button events from the edit-profile title window to its owning window.
 */
class ProfileMenuCallback implements TitleBarButtonListener
{

    ProfileMenuCallback(EditProfileTitleWindow editprofiletitlewindow)
    {
        super();
        owner = editprofiletitlewindow;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titlebarbutton)
    {
        return owner.owner.isOverlay();
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titlebarbutton)
    {
        // Submitting and refreshing the cached head happen only while the photo gallery is not
        // animating; the hold event is always reported as handled.
        if(!owner.owner.profileEditor.isGalleryAnimating())
        {
            owner.owner.submitProfile();
            owner.owner.syncCachedHead();
        }
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titlebarbutton)
    {
        return false;
    }

    final EditProfileTitleWindow owner;
}
