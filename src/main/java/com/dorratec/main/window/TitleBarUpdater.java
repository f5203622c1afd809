/*
 * Refreshes a title bar's badges when run, so the refresh can be posted as a Runnable.
 */
package com.dorratec.main.window;

class TitleBarUpdater
        implements Runnable {
    final TitleBarView titleBar;

    TitleBarUpdater(TitleBarView paramTitleBarView) {
        this.titleBar = paramTitleBarView;
    }

    @Override
    public void run() {
        this.titleBar.refreshBadges();
    }
}
