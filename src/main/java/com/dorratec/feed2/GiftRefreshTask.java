/*
 * Deferred task that resizes the record list adapter's cells from the current profile's height and
 * weight values, read through ProfileManager on each run.
 */
package com.dorratec.feed2;

import com.dorratec.profile.ProfileManager;

class GiftRefreshTask implements Runnable {
    final TabbedListWindow window;
    final RecordListAdapter adapter;

    GiftRefreshTask(TabbedListWindow window, RecordListAdapter adapter) {
        this.window = window;
        this.adapter = adapter;
    }

    public void run() {
        this.adapter.setCellSize(ProfileManager.getInstance().getProfile().getHeightValue(), ProfileManager.getInstance().getProfile().getWeightValue());
    }
}
