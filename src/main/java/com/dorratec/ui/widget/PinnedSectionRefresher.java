/*
 * Runnable that rebuilds the list's pinned section when it is run.
 */
package com.dorratec.ui.widget;

class PinnedSectionRefresher implements Runnable {
    final PinnedSectionListView list;

    PinnedSectionRefresher(PinnedSectionListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.recreatePinnedSection();
    }
}
