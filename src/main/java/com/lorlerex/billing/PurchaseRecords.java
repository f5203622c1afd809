package com.lorlerex.billing;

/**
 * Stores purchases by payment id and type; BillingManager uses type 1.
 */
public interface PurchaseRecords {

    boolean isPending(String paymentId, int type);

    boolean savePending(String paymentId, String sku, int type);

    void markConsumed(String sku);
}
