/*
 * Narrows the server's SKU list to the items the store also returned, then posts the remaining
 * items as message 509. A null store result, or no remaining items, posts a null result instead.
 * Either way the caller hears back and pendingOp 5 clears.
 */
package com.lorlerex.billing;

import com.lorlerex.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FilterSkuCallback implements SkuListCallback {

    final BillingManager manager;
    final SkuListCallback callback;
    final ArrayList skus;

    FilterSkuCallback(BillingManager manager, SkuListCallback callback, ArrayList skus) {
        this.manager = manager;
        this.callback = callback;
        this.skus = skus;
    }

    @Override
    public void onResult(List<ResponseWrapper> list) {
        if (list == null) {
            manager.dispatchEmptyResult(callback);
            return;
        }
        // skus is pruned in place, and matchSku copies the store data into each item kept. For
        // example, server items [a, b] with store result [a] leave [a].
        for (Iterator iterator = skus.iterator(); iterator.hasNext(); ) {
            if (!manager.matchSku((ResponseWrapper) iterator.next(), list)) {
                iterator.remove();
            }
        }
        if (skus.isEmpty()) {
            manager.dispatchEmptyResult(callback);
        } else {
            manager.handler.obtainMessage(509, new Pair(callback, skus)).sendToTarget();
        }
    }
}
