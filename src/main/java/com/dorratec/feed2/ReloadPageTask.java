/*
 * Runnable posted by onChanged for one tab type. It looks the tab up only when it runs, so a type
 * with no tab does nothing. With reload it replaces the items with buildItems(type); otherwise it
 * only ends the refresh.
 */
package com.dorratec.feed2;

class ReloadPageTask implements Runnable {
    final boolean reload;
    final int type;
    final TabbedListWindow window;

    ReloadPageTask(TabbedListWindow rankWindow, int type, boolean reload) {
        this.window = rankWindow;
        this.type = type;
        this.reload = reload;
    }

    @Override
    public void run() {
        RecordListAdapter adapter = window.findTab(type);
        if (adapter != null) {
            if (reload) {
                adapter.setItems(window.buildItems(type));
            } else {
                adapter.finishRefresh();
            }
        }
    }
}
