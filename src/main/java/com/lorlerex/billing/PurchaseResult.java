/*
 * Carries an upload outcome to onUploadPurchaseFinished through message 505. A null purchase means
 * failure with error text. Otherwise, either verified or a non-null userInfo lets the purchase
 * continue.
 */
package com.lorlerex.billing;

import com.lorlerex.network.proto.Notice3;

class PurchaseResult {

    final BillingManager manager;
    public boolean verified = false;
    public com.libs.billing.iab.Purchase purchase;
    public Notice3 userInfo;
    public String error;

    public PurchaseResult(BillingManager manager, boolean verified, com.libs.billing.iab.Purchase purchase,
                          Notice3 userInfo, String error) {
        this.manager = manager;
        this.verified = verified;
        this.purchase = purchase;
        this.userInfo = userInfo;
        this.error = error;
    }
}
