/*
 * Drives the upload step of a job. onProgress scales upload progress into the first part of a
 * shared TaskState. onSuccess records the returned detail and then submits a ResponseTask wrapping
 * a DownloadTask that uses the same TaskState. isValid rejects a parsed result whose label is
 * empty, and failure marks status 2 in both the state and MomentsDbHelper.
 */
package com.dorratec.chat2;

import android.text.TextUtils;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.UiUtils;

import java.io.IOException;

class UploadTask extends ResponseHandler<Summary> {
    final MessageManager host;
    TaskState state;
    int progress;

    /**
     * Local path passed, together with the returned detail name, to UiUtils.loadFontFile.
     */
    private String savePath = null;

    public UploadTask(MessageManager host, TaskState state, com.lorlerex.network.proto.Summary message, String path) {
        super(message);
        this.host = host;
        this.state = state;
        savePath = path;
    }

    @Override
    public boolean isValid(ParseResult<com.lorlerex.network.proto.Summary> result) {
        return !TextUtils.isEmpty(result.body.getLabel());
    }


    @Override
    public void onSuccess(Request<?> request, ClientConfig context, Summary response) {
        try {
            UiUtils.loadFontFile(savePath,response.getDetail().getName());
        }catch (IOException e){

        }

        // The detail name becomes the job's remote URL before the record is updated.
        state.remoteUrl = response.getDetail().getName();
        ConversationRecord message = MomentsDbHelper.getInstance().updateMomentsSource(state.messageId, response.getDetail());
        // Without a stored record nothing is downloaded, and the state stays at its last percent.
        if (message != null) {
            NetworkManager.getInstance().submit(new ResponseTask(host,  host.buildRequest(message), new DownloadTask(host, state, message)));
        }
    }

    // the upload covers the first 80% of the overall progress
    @Override
    public void onProgress(Request<?> request, int n, int total) {
        progress = n * 100 / total;
        // Example: n=50 of total=100 gives progress 50, then 0.8*50 = 40. Integer division first
        // turns n=1 of total=3 into 33.
        state.percent = (int) (0.8 * progress);
        state.status = 1;
        host.notifyStatusChanged(state);
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        state.percent = progress;
        state.status = 2;
        MomentsDbHelper.getInstance().updateMomentsStatus(state.messageId, 2);
        host.notifyStatusChanged(state);
    }

}
