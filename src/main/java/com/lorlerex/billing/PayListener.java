/*
 * Posts the subscription flow's store result, paired with its SKU, to the billing handler as
 * message 511. The handling there is the same as for PayFinishListener.
 */
package com.lorlerex.billing;

import com.lorlerex.util.Pair;

class PayListener implements com.libs.billing.iab.PurchaseFinishedListener {

    final BillingManager manager;
    final String sku;

    PayListener(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void onPurchaseFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Purchase> response) {
        manager.handler.obtainMessage(511, new Pair(sku, response)).sendToTarget();
    }
}
