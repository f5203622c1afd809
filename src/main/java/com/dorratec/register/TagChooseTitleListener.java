/*
 * Handles the title bar of the tag choose page: plain and long clicks return false and are not
 * handled, while holding a title button goes back from the owner's window and is consumed.
 */
package com.dorratec.register;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class TagChooseTitleListener implements TitleBarButtonListener {

    final TagChooseTitleStyle owner;

    TagChooseTitleListener(TagChooseTitleStyle titleStyle) {
        owner = titleStyle;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titlebarbutton) {
        return false;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titlebarbutton) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titlebarbutton) {
        owner.window.getPageContext().goBack(true);
        return true;
    }
}
