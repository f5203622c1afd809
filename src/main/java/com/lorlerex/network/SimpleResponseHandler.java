/*
 * Base for handlers that need only the response header. It fixes the body type to BaseMessage with
 * a null initial response, and its final onSuccess forwards to onResponse without the body.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.request.Request;
import com.libs.message.base.BaseMessage;

//回调
public abstract class SimpleResponseHandler extends ResponseHandler<BaseMessage> {

    public SimpleResponseHandler() {
        super(null);
    }

    @Override
    public final void onSuccess(Request<?> request, ClientConfig head, BaseMessage body) {
        onResponse(request, head);
    }

    public abstract void onResponse(Request<?> request, ClientConfig head);
}
