/*
 * A title bar button listener for HeadCropContent. A click sends its owner's page context back
 * with goBack(true) and reports the click as handled, while hold and long click return false and
 * stay unhandled.
 */
package com.dorratec.register;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class RegisterNextListener implements TitleBarButtonListener {
    final HeadCropContent owner;

    RegisterNextListener(HeadCropContent headcropcontent) {
        owner = headcropcontent;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titlebarbutton) {
        owner.owner.getPageContext().goBack(true);
        return true;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titlebarbutton) {
        return false;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titlebarbutton) {
        return false;
    }
}
