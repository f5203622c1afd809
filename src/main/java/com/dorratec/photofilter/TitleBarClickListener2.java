/*
 * Handles the title-bar buttons of the photo list page and reaches PhotoFilterWindow through
 * owner.owner. A click goes back without a choice, and a long click is left unhandled. A hold
 * picks the first selected path if there is one.
 */
package com.dorratec.photofilter;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.lorlerex.util.CheckUtils;

import java.util.List;

/** 点击标题监听 */
class TitleBarClickListener2 implements TitleBarButtonListener {

    /** 处理者 */
    final FilterWindowPage owner;

    TitleBarClickListener2(FilterWindowPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titleBarButton) {
        owner.owner.getPageContext().goBack(true);
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titleBarButton) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titleBarButton) {
        List<String> selectedPaths = owner.owner.imageGrid.getSelectPath();
        // With no selection, a hold simply goes back, the same as a click.
        if (CheckUtils.isNotEmpty(selectedPaths)) {
            owner.owner.onPathChosen(selectedPaths.get(0));
        } else {
            owner.owner.getPageContext().goBack(true);
        }
        return true;
    }
}
