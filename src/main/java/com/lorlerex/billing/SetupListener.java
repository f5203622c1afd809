/*
 * Posts the store setup result to the billing handler as message 501 for onSetupFinished, after
 * which the handler clears pendingOp 1.
 */
package com.lorlerex.billing;

class SetupListener implements com.libs.billing.iab.SetupFinishedListener {

    final BillingHandler handler;

    SetupListener(BillingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSetupFinished(com.libs.billing.iab.IabResponse result) {
        handler.obtainMessage(501, result).sendToTarget();
    }
}
