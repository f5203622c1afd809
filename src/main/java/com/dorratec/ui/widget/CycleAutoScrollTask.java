/*
 * Runnable that clears the pager's pending auto-change reference and then shows the next page.
 */
package com.dorratec.ui.widget;

class CycleAutoScrollTask implements Runnable {
    final CycleViewPager pager;

    CycleAutoScrollTask(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.autoChangeTask = null;
        pager.showNextPage();
    }
}
