package com.lorlerex.ui.tabs;

import android.view.View;

/**
 * Tab点击
 */
class TabClickListener implements View.OnClickListener {

    final TabPagerView owner;

    TabClickListener(TabPagerView pager) {
        this.owner = pager;
    }

    @Override
    public void onClick(View v) {
        // The view id is the tab index, so tab views must keep the ids set when they were created.
        this.owner.viewPager.setCurrentItem(v.getId(), true);
    }
}
