package com.libs.billing.iab;

import com.libs.exception.s;

/**
 * Stands in for the in-app billing SKU details. No store answers here: every item is a one-time
 * item ("inapp"; the server's item list marks subscriptions), its title is its SKU and it has no
 * price.
 */
public class SkuDetails implements s {

    private static final String NO_PRICE = "n/a";

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    @Override
    public String a() {
        return sku;
    }

    @Override
    public String b() {
        return "inapp";
    }

    @Override
    public String getPrice() {
        return NO_PRICE;
    }

    @Override
    public String getPriceText() {
        return NO_PRICE;
    }

    @Override
    public String getTitle() {
        return sku;
    }
}
