/*
 * Loads a user's record list. On success the reply's items replace the stored records through
 * MomentsDbHelper, and the returned list is sorted by MessageManager.sortByIdDesc and handed to
 * the MessagesCallback. On failure the callback gets a null list and false. On both paths
 * PageNavigator is told the request finished before any other step.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.UploadReply;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;

class MessageListHandler extends ResponseHandler<UploadReply> {
    final MessageManager host;
    private MessagesCallback callback = null;

    public MessageListHandler(MessageManager host, UploadReply message, MessagesCallback callback) {
        super(message);
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, UploadReply response) {
        PageNavigator.getInstance().onRequestFinished(request);
        // The reply's numeric status becomes a String by concatenation with "" so it can serve as
        // the second argument.
        ArrayList<ConversationRecord> list = MomentsDbHelper.getInstance().replaceMomentsForUser(response.getItems(), "" + response.getStatus());
        if (callback != null) {
            // Sorting happens only when a callback is there to receive the list.
            host.sortByIdDesc(list);
            callback.onResult(list, true);
        }
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        PageNavigator.getInstance().onRequestFinished(request);
        if (callback != null) {
            callback.onResult(null, false);
        }
    }
}
