package com.lorlerex.ui.tabs;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.l;
import com.libs.pulltorefresh.n;
import com.libs.pulltorefresh.t;

class PullOpaqueListener implements n<ListView> {

    final PullListAdapter adapter;
    final Drawable drawable;

    PullOpaqueListener(PullListAdapter adapter, Drawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView,
            t state, l direction) {
        if (direction == l.PULL_FROM_START) {
            // Without a header the drawable is opaque in both directions.
            drawable.setAlpha(255);
        } else if (direction == l.PULL_FROM_END) {
            drawable.setAlpha(255);
        }
    }

}
