/*
 * Tracks the download step of a shared TaskState and, once the response arrives, merges the
 * matching item into the local record. UploadTask creates it with the same TaskState after an
 * upload succeeds, so percent keeps rising from 80 instead of restarting at zero. Each callback
 * updates the state and then tells MessageManager through notifyStatusChanged; onFailure also
 * stores status 2 through MomentsDbHelper.
 */
package com.dorratec.chat2;

import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.queue.ParsedRequest;

import java.util.List;

public class DownloadTask extends ParsedRequest<MessageList> {
    final MessageManager host;
    TaskState state;

    /**
     * Record being filled in; its uid picks the matching item out of the response.
     */
    private com.dorratec.db.generated.ConversationRecord message = null;
    /**
     * Download progress in 0–100, before it is scaled into the overall percent.
     */
    int progress;

    public DownloadTask(MessageManager host, TaskState state, com.dorratec.db.generated.ConversationRecord message) {
        super(new MessageList());
        this.host = host;
        this.state = state;
        this.message = message;
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        state.percent = progress;
        state.status = 2;
        MomentsDbHelper.getInstance().updateMomentsStatus(state.messageId, 2);
        host.notifyStatusChanged(state);

    }

    @Override
    public void onResponse(Request<?> request, ClientConfig context, Result info, MessageList response, boolean is304, int netSecond) {
        UserPreferences.getInstance().setMatchInfo(context.getEndpoint(), info);
        List<Message2> list = response.getItems();
        Message2 check = null;
        // Only the first item whose text equals the record's uid is used; with an empty list or no
        // match, check is still null when it reaches updateMomentsDetail.
        if (com.lorlerex.util.CheckUtils.isNotEmpty(list)) {
            for (Message2 c : list) {
                if (c.getText().equals(message.getUid())) {
                    check = c;
                    break;
                }
            }
        }
        com.dorratec.db.generated.ConversationRecord updated = MomentsDbHelper.getInstance().updateMomentsDetail(this.message, check);
        // Completion forces 100 and status 0 (ok), whatever the last progress report was.
        state.percent = 100;
        state.status = 0;
        host.notifyStatusChanged(state);
        host.notifyItemReceived(updated);
    }

    // the download covers the last 20% of the overall progress
    @Override
    public void onProgress(Request<?> request, int n, int total) {
        progress = n * 100 / total;
        // Example: n=30 of total=60 gives progress 50, then 50*0.2+80 = 90.
        state.percent = (int) (progress * 0.2 + 80.0);
        state.status = 1;
        host.notifyStatusChanged(state);
    }
}
