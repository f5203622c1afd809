package com.libs.billing.iab;

/**
 * Stands in for the in-app billing helper's purchase flow callback.
 */
public interface PurchaseFinishedListener {

    void onPurchaseFinished(IabResponse<Purchase> response);
}
