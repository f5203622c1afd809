/*
 * Runnable posted by onStateChanged that acts on the type-9 tab if one exists. With reload set it
 * rebuilds that tab from buildProfileList; otherwise it only calls finishRefresh.
 */
package com.dorratec.feed2;

class RefreshTask implements Runnable {
    final boolean reload;
    final TabbedListWindow window;

    RefreshTask(TabbedListWindow feedWindow, boolean refresh) {
        this.window = feedWindow;
        this.reload = refresh;
    }

    @Override
    public void run() {
        RecordListAdapter tab = window.findTab(9);
        if (tab != null) {
            if (reload) {
                tab.setItems(window.buildProfileList());
            } else {
                tab.finishRefresh();
            }
        }
    }
}
