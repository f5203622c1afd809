/*
 * ListAdapter extension that reports which view types the pinned-section list keeps pinned.
 */
package com.dorratec.ui.widget;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {
    boolean isPinnedViewType(int viewType);
}
