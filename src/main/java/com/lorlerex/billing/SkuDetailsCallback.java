/*
 * Handles the server reply to a SKU id request: each returned item is wrapped and passed to
 * refreshSkuDetails, which checks it against the store. isValid rejects a reply whose item list is
 * null. On failure, a null result is posted through dispatchEmptyResult, so the listener hears
 * back and pendingOp 5 clears.
 */
package com.lorlerex.billing;

import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList2;
import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;

class SkuDetailsCallback extends ResponseHandler<ItemList2> {

    final BillingManager manager;
    final SkuListCallback listener;

    SkuDetailsCallback(BillingManager manager, ItemList2 itemList2, SkuListCallback listener) {
        super(itemList2);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig clientconfig, ItemList2 itemList2) {
        // The order follows the server list. An empty server list ends as a null result once
        // FilterSkuCallback finds nothing to keep.
        ArrayList<ResponseWrapper> sorted = new ArrayList<>();
        for (Query2 item : itemList2.getItems()) {
            sorted.add(new ResponseWrapper(item));
        }
        manager.refreshSkuDetails(sorted, listener);
    }

    @Override
    public boolean isValid(ParseResult<ItemList2> parseResult) {
        return parseResult.body.getItems() != null;
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        manager.dispatchEmptyResult(listener);
    }

}
