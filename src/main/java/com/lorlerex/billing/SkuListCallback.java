/*
 * Receives SKU detail wrappers, or null when billing is not ready, nothing matched or a query
 * failed.
 */
package com.lorlerex.billing;

import java.util.List;

public interface SkuListCallback {

    public void onResult(List<ResponseWrapper> list);
}
