/*
 * Turns a store SKU detail query into wrapped results, ordered as the requested names, and posts
 * them as message 509. A disposed helper or a failed query posts a null result instead, so the
 * listener still hears back and pendingOp 5 clears.
 */
package com.lorlerex.billing;

import com.lorlerex.util.Pair;

import java.util.ArrayList;

class InventoryQueryCallback implements com.libs.billing.iab.QueryFinishedListener {

    final BillingManager manager;
    final SkuListCallback callback;
    final ArrayList skuNames;

    InventoryQueryCallback(BillingManager manager, SkuListCallback callback, ArrayList skuNames) {
        this.manager = manager;
        this.callback = callback;
        this.skuNames = skuNames;
    }

    @Override
    public void onQueryFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Inventory> response) {
        if (manager.iabHelper == null || response.isFailure()) {
            manager.dispatchEmptyResult(callback);
            return;
        }
        ArrayList<ResponseWrapper> sorted = new ArrayList<>();
        // Names the store did not return are skipped, so ["x", "y", "z"] with only x and z known
        // yields [x, z]. An empty list is still posted, not null.
        for (Object skuName : skuNames) {
            com.libs.billing.iab.SkuDetails skuDetail = response.getData().getSkuDetails((String) skuName);
            if (skuDetail != null) {
                sorted.add(new ResponseWrapper(skuDetail));
            }
        }
        manager.handler.obtainMessage(509, new Pair(callback, sorted)).sendToTarget();
    }
}
