/*
 * Scroll listener for the pinned-section list. It first forwards both callbacks to any delegate
 * listener. It then decides which section to pin: the first visible row if it is a pinned type,
 * otherwise the nearest section above it. The pin is cleared when there is none.
 */
package com.dorratec.ui.widget;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView list;

    PinnedSectionScrollListener(PinnedSectionListView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Delegate sees every state change, even when no pinning work follows.
        if (list.delegateScrollListener != null) list.delegateScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (list.delegateScrollListener != null) list.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        ListAdapter adapter = list.getAdapter();
        // No adapter or no visible rows leaves nothing to pin, and getChildAt(0) below would be
        // null.
        if (adapter == null || visibleItemCount == 0) return; // nothing to do

        if (PinnedSectionListView.isPinnedItemViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
            // A pinned-type row sitting exactly at the top padding is already in place, so the
            // overlay copy is dropped.
            if (list.getChildAt(0).getTop() == list.getPaddingTop()){
                list.clearPinnedSection();
            }else{
                list.ensurePinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            // A value of -1 means no section starts at or above this row.
            int sectionPosition = list.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
                list.ensurePinnedSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                list.clearPinnedSection();
            }
        }
    }
}
