/*
 * Rebuilds the list's pinned section whenever the adapter data changes or is invalidated.
 */
package com.dorratec.ui.widget;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView list;

    PinnedSectionDataObserver(PinnedSectionListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        list.recreatePinnedSection();
    }

    @Override
    public void onInvalidated() {
        list.recreatePinnedSection();
    }
}
