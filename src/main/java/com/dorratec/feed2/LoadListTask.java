/*
 * Runnable that refills one tab from the window's buildProfileList result; onReset posts it, so
 * the reload runs later rather than inline.
 */
package com.dorratec.feed2;

class LoadListTask implements Runnable {
    final TabbedListWindow window;
    final RecordListAdapter tab;

    LoadListTask(TabbedListWindow rankWindow, RecordListAdapter listAdapter) {
        this.window = rankWindow;
        this.tab = listAdapter;
    }

    @Override
    public void run() {
        tab.setItems(window.buildProfileList());
    }
}
