package com.libs.exception;

/**
 * Stands in for the obfuscated name of the in-app billing purchase, as the purchase upload
 * (NetworkApi.createQueryRequest) reads it; com.libs.billing.iab.Purchase implements it.
 */
public interface q {

    /** The purchased SKU. */
    String b();

    /** The purchase time in milliseconds. */
    long c();

    /** The purchase state (0 purchased). */
    int d();

    /** 1 for a subscription, 0 for a one-time item. */
    int e();

    /** The purchase signature. */
    String g();

    /** The purchase data as JSON. */
    String h();
}
