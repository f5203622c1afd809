/*
 * On success, passes the response's title and the value given at construction to
 * MomentsDbHelper.updateMomentsTitle. Failure changes nothing locally.
 */
package com.dorratec.chat2;

import com.dorratec.db.helper.MomentsDbHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.Batch2;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class ReadStatusHandler extends ResponseHandler<Batch2> {
    final MessageManager host;
    private String value = null;

    public ReadStatusHandler(MessageManager host, String value) {
        super(new Batch2());
        this.host = host;
        this.value = value;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, Batch2 response) {
        MomentsDbHelper.getInstance().updateMomentsTitle(response.getTitle(), value);
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {

    }

}
