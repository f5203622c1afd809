/*
 * Receives the store result of the one-time purchase flow and posts it to the billing handler as
 * message 511, paired with the SKU, for onPayFinished.
 */
package com.lorlerex.billing;

import com.lorlerex.util.Pair;

class PayFinishListener implements com.libs.billing.iab.PurchaseFinishedListener {

    final String sku;
    final BillingManager manager;

    PayFinishListener(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void onPurchaseFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Purchase> response) {
        manager.handler.obtainMessage(511, new Pair(sku, response)).sendToTarget();
    }
}
