package com.libs.billing.iab;

/**
 * Stands in for the in-app billing helper's consume callback.
 */
public interface ConsumeFinishedListener {

    void onConsumeFinished(IabResponse<Purchase> response);
}
