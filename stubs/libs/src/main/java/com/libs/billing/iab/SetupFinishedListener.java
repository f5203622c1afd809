package com.libs.billing.iab;

/**
 * Stands in for the in-app billing helper's setup callback.
 */
public interface SetupFinishedListener {

    void onSetupFinished(IabResponse result);
}
