package com.lorlerex.ui.tabs;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.l;
import com.libs.pulltorefresh.n;
import com.libs.pulltorefresh.t;

/**
 * Pull-event listener used for lists that have a header placeholder. It hides the shared loading
 * drawable (alpha 0) on a pull from the start and shows it fully (alpha 255) on a pull from the
 * end. Any other direction leaves the drawable unchanged, and the state argument is not read.
 */
class PullAlphaListener implements n<ListView> {

    final PullListAdapter adapter;
    final Drawable drawable;

    PullAlphaListener(PullListAdapter adapter, Drawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView,
            t state, l direction) {
        if (direction == l.PULL_FROM_START) {
            drawable.setAlpha(0);
        } else if (direction == l.PULL_FROM_END) {
            drawable.setAlpha(255);
        }
    }

}
