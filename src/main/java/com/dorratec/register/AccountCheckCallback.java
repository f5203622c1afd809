package com.dorratec.register;

import com.dorratec.net.packet.RequestSender;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class AccountCheckCallback implements com.lorlerex.network.request.RequestCallback {

    final RegisterFormView owner;

    AccountCheckCallback(RegisterFormView formView) {
        owner = formView;
    }

    @Override
    public void onReply(Request<?> arg0, Request<?> arg1) {
        // The reply is decoded from the second request argument.
        ParseResult<ListResponse2> parseResult = RequestSender.sendFutureAccount(arg1);
        if (parseResult.body != null) {
            // The reply is decoded as ListResponse2: its first group's index is the range. A range
            // of 0 and a missing body both end in state 3; any other range gives 2.
            int range = parseResult.body.getGroups().isEmpty() ? 0 : parseResult.body.getGroups().get(0).getIndex();
            if (range == 0) {
                owner.state = 3;
            } else {
                owner.state = 2;
            }
        } else {
            owner.state = 3;
        }
        // Every reply path posts the status update after setting state.
        owner.postStatusUpdate();

    }

    @Override
    public void onProgress(Request<?> arg0, int arg1, int arg2) {

    }

    @Override
    public boolean onFailed(Request<?> arg0, ErrorCode arg1) {
        // Failure always sets state 4 and returns false.
        owner.state = 4;
        owner.postStatusUpdate();
        return false;
    }
}
