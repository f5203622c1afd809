/*
 * Holds a store SKU that queryTestPurchases adds to its query.
 */
package com.lorlerex.billing;

class ProductId {

    public String sku;

}
