/*
 * Fetches a profile for ContactManager.requestProfile. isValid accepts a result only when both the
 * payload and its preamble are present. On success the notice is saved under the requested uin on
 * the calling thread, and the callback is then posted to the Android main looper. A failure does
 * nothing, so callers get no callback in that case.
 */
package com.dorratec.contact;

import android.os.Handler;
import android.os.Looper;

import com.dorratec.db.helper.ContactHandler;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.WrappedPayload;

class UinInfoRequest extends ResponseHandler<WrappedPayload> {
    /**
     * Package-private so that ProfileCallbackRunner can read it; it may be null.
     */
    ProfileCallback callback;
    final ContactManager owner;
    private String uin;

    public UinInfoRequest(ContactManager outer, String uin, ProfileCallback callback) {
        super(new WrappedPayload());
        this.owner = outer;
        this.uin = uin;
        this.callback = callback;
    }

    @Override
    public boolean isValid(ParseResult<WrappedPayload> result) {
        return (result.body.getPayload() == null || result.body.getPayload().getPreamble() == null) ? false : true;
    }

    @Override
    public void onSuccess(Request<?> req, ClientConfig userInfo, WrappedPayload ni) {
        Notice3 info = ni.getPayload().getPreamble();
        ContactHandler.getInstance().saveContact(info,this.uin);
        new Handler(Looper.getMainLooper()).post(new ProfileCallbackRunner(this, info));
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode ec) {
    }
}
