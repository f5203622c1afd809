/*
 * Handles a refresh fetch. On success the remote info is saved through MomentsDbHelper, and each
 * record it reports as changed goes to MessageManager.notifyItemChanged. On failure the
 * OnRefreshComplete listener is called if one was given. Both paths end by reporting the request
 * as finished to PageNavigator.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.UploadResult;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.List;

public class ListFetchHandler extends ResponseHandler<UploadResult> {
    final MessageManager host;
    /**
     * May be null; it is called only from onFailure.
     */
    private OnRefreshComplete listener = null;

    public ListFetchHandler(MessageManager host, OnRefreshComplete listener) {
        super(new UploadResult());
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, UploadResult response) {
        List<ConversationRecord> changed = MomentsDbHelper.getInstance().saveMomentsFromRemote(response.getInfo());
        // The moment changed: its comment list takes it and stops refreshing.
        if (changed != null) {
            for (ConversationRecord item : changed) {
                host.notifyItemChanged(item);
            }
        }
        PageNavigator.getInstance().onRequestFinished(request);
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        if (listener != null) {
            listener.onComplete();
        }

        PageNavigator.getInstance().onRequestFinished(request);
    }
}
