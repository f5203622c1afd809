package com.libs.exception;

/**
 * Stands in for the obfuscated name of the in-app billing SKU details, as the billing code reads
 * them; com.libs.billing.iab.SkuDetails implements it.
 */
public interface s {

    /** The SKU. */
    String a();

    /** The item type, "inapp" or "subs". */
    String b();

    String getPrice();

    String getPriceText();

    String getTitle();
}
