/*
 * Hands the store's inventory result back to the billing handler as message 503, which runs
 * onInventoryFinished and clears pendingOp 2.
 */
package com.lorlerex.billing;

class InventoryListener implements com.libs.billing.iab.QueryFinishedListener {

    final BillingManager manager;

    InventoryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Inventory> response) {
        manager.handler.obtainMessage(503, response).sendToTarget();
    }
}
