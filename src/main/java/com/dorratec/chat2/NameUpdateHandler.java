/*
 * On success, passes the response's name and the value given at construction to
 * MomentsDbHelper.updateMomentsTag. Failure changes nothing locally.
 */
package com.dorratec.chat2;

import com.dorratec.db.helper.MomentsDbHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ListMessage;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class NameUpdateHandler extends ResponseHandler<ListMessage> {
    final MessageManager host;
    /**
     * Fixed for the life of the handler and written on each success.
     */
    private String value = null;

    public NameUpdateHandler(MessageManager host, String value) {
        super(new ListMessage());
        this.host = host;
        this.value = value;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, ListMessage response) {
        MomentsDbHelper.getInstance().updateMomentsTag(response.getName(), value);
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {

    }

}
