package com.libs.billing.iab;

import java.util.List;
import java.util.Map;

/**
 * Stands in for the in-app billing inventory: the purchases owned and the SKU details asked for.
 */
public class Inventory {

    private final List<Purchase> purchases;
    private final Map<String, SkuDetails> skuDetails;

    Inventory(List<Purchase> purchases, Map<String, SkuDetails> skuDetails) {
        this.purchases = purchases;
        this.skuDetails = skuDetails;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
