/*
 * Handles the reply to a resend request from the verify page: it decodes the reply through
 * RequestSender.sendFutureProfile into a KeyValue and does nothing on success or failure.
 */
package com.dorratec.register;

import com.dorratec.net.packet.RequestSender;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.KeyValue;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class VerifyCodeRequest extends ResponseHandler<KeyValue> {

    final VerifyCodeWindow owner;

    public VerifyCodeRequest(VerifyCodeWindow verifycodewindow) {
        super(new KeyValue());
        owner = verifycodewindow;
    }

    @Override
    public ParseResult<KeyValue> decodeResponse(Request<?> arg0) {
        return RequestSender.sendFutureProfile(arg0);
    }

    /**
     * The page does not react to the reply; the countdown started on the click already decides
     * when resend is possible again.
     */
    @Override
    public void onSuccess(Request<?> request, ClientConfig config,
            KeyValue keyValue) {

    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {

    }

}
