/*
 * Handles the detail page's title-bar buttons. Plain clicks and long clicks return false and are
 * left unhandled; a hold sends the page back.
 */
package com.dorratec.blacklist;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

/**
 * 标题点击监听器
 */
class DetailTitleBarListener implements TitleBarButtonListener {
    /**
     * 关联的标题条对象
     */
    final DetailTitleBar owner;

    /**
     * 构造函数
     *
     * @param owner 关联的标题条对象
     */
    DetailTitleBarListener(final DetailTitleBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton btn) {
        return false;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton btn) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton btn) {
        // Reaches the ProfileWindow through the title bar and calls goBack(true); returning true
        // marks the hold as consumed.
        owner.owner.getPageContext().goBack(true);
        return true;
    }
}
