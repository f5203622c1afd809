package com.lorlerex.billing;

/**
 * Stores purchases by payment id and type; BillingManager uses type 1. The app's PurchaseMd5DaoHelper
 * keeps them.
 */
public interface PurchaseRecords {

    boolean hasPurchase(String paymentId, int type);

    boolean savePurchaseMd5(String paymentId, String sku, int type);

    void deletePurchase(String sku);
}
