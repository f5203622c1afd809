/*
 * Pull-to-refresh handler: maps the pager's current page to its tab type, asks PromoManager for
 * page 0 of that type and queues the request under the window's page id.
 */
package com.dorratec.feed2;

import android.widget.ListView;

import com.dorratec.main.PageNavigator;
import com.libs.pulltorefresh.PullToRefreshBase;

class ListRefreshListener implements com.libs.pulltorefresh.o<ListView> {
    final TabbedListWindow window;

    ListRefreshListener(TabbedListWindow window) {
        this.window = window;
    }

    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        int intValue = (Integer) this.window.tabTypes.get(this.window.pager.getCurrentItem());
        PageNavigator.getInstance().addRequest(this.window.pageId, PromoManager.getInstance().requestPage(intValue, 0));
    }
}
