/*
 * Converts the server's answer to a purchase upload into a PurchaseResult and posts it as message
 * 505. A transport failure becomes a result with no purchase and the error code as text.
 */
package com.lorlerex.billing;

import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.QueryRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class PurchaseUploadCallback extends ResponseHandler<QueryRequest> {

    final BillingManager manager;
    final com.libs.billing.iab.Purchase purchase;

    PurchaseUploadCallback(BillingManager manager, QueryRequest queryRequest, com.libs.billing.iab.Purchase purchase) {
        super(queryRequest);
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig clientconfig, QueryRequest queryRequest) {
        PurchaseResult result;
        // A nonzero id of 10000, 10001 or 10002 still keeps the purchase and the filter. Any other
        // nonzero id drops the purchase and carries getQuery() as the error, which
        // onUploadPurchaseFinished reports as 3. Every result here has verified false, so the
        // chain continues only when getFilter() gives a non-null userInfo.
        if (queryRequest.hasId() && queryRequest.getId() != 0) {
            // rpc success but query failed
            if (!queryRequest.hasId() || queryRequest.getId() != 10002 && queryRequest.getId() != 10001 && queryRequest.getId() != 10000) {
                result = new PurchaseResult(manager, false, null, null, queryRequest.getQuery());
            } else {
                result = new PurchaseResult(manager, false, purchase, queryRequest.getFilter(), null);
            }
        } else {
            // rpc and query success
            result = new PurchaseResult(manager, false, purchase, queryRequest.getFilter(), null);
        }
        manager.handler.obtainMessage(505, result).sendToTarget();
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        manager.handler.obtainMessage(505,
                new PurchaseResult(manager, false, null, null, "packet errorCode:" + errorCode))
                .sendToTarget();
    }

}
