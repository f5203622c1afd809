/*
 * Handles the title bar of a SimpleRegisterContentView: a plain click leaves the page through the
 * page context reached via the view's needClosePage field, while long clicks and holds return
 * false and are not handled.
 */
package com.dorratec.register;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class BackTitleListener implements TitleBarButtonListener {

    final SimpleRegisterContentView owner;

    BackTitleListener(SimpleRegisterContentView contentView) {
        owner = contentView;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton arg0) {
        owner.needClosePage.getPageContext().goBack(true);
        // Returning true marks the click as consumed.
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton arg0) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton arg0) {
        return false;
    }

}
