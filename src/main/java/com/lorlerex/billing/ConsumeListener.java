/*
 * Forwards the store's consume result to the billing handler as message 507, where
 * onConsumeFinished runs and pendingOp 4 is cleared.
 */
package com.lorlerex.billing;

class ConsumeListener implements com.libs.billing.iab.ConsumeFinishedListener {

    final BillingManager manager;

    ConsumeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Purchase> response) {
        manager.handler.obtainMessage(507, response).sendToTarget();
    }
}
