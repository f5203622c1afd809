package com.libs.billing.iab;

/**
 * Stands in for the in-app billing helper's inventory and SKU details callback.
 */
public interface QueryFinishedListener {

    void onQueryFinished(IabResponse<Inventory> response);
}
