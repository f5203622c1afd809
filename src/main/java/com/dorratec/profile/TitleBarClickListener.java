/*
 * Title-bar listener for the photo-upload page. A click opens the tips page with type 0, a hold
 * goes back, and a long-click does nothing.
 */
package com.dorratec.profile;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class TitleBarClickListener implements TitleBarButtonListener {
    final PhotoUploadPage owner;

    TitleBarClickListener(PhotoUploadPage photoUploadPage) {
        owner = photoUploadPage;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titleBarButton) {
        // Type 0 selects the single title and body pair in TipsWindow.buildTips.
        owner.owner.getPageContext().pushPage(new TipsWindow(0));
        return false;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titleBarButton) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titleBarButton) {
        // Going back runs PhotoUploadWindow.navigateBack, which removes the profile listener.
        owner.owner.getPageContext().goBack(true);
        return false;
    }
}
