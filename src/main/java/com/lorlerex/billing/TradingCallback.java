/*
 * Carries the server's trading reply back to the billing handler as message 510, paired with the
 * string given at construction. On success the pair's second element is the reply's name, which
 * startPayment uses as the store payload, and isValid rejects an empty name. On failure both
 * elements are null, so startPayment ends the purchase with result 1.
 */
package com.lorlerex.billing;

import android.text.TextUtils;

import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.NamedEntries;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.Pair;

class TradingCallback extends ResponseHandler<NamedEntries> {

    final BillingManager manager;
    final String sku;

    TradingCallback(BillingManager manager, NamedEntries namedEntries, String sku) {
        super(namedEntries);
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig clientconfig, NamedEntries namedEntries) {
        String payload = namedEntries.getName();
        manager.handler.obtainMessage(510, new Pair(sku, payload))
                .sendToTarget();
    }

    @Override
    public boolean isValid(ParseResult<NamedEntries> parseResult) {
        return !TextUtils.isEmpty(parseResult.body.getName());
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        manager.handler.obtainMessage(510, new Pair(null, null))
                .sendToTarget();
    }
}
