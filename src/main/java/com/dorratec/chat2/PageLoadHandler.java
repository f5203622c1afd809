/*
 * Loads one page of records. On success the items are saved through MomentsDbHelper with the page
 * and reload flag, and MessageManager.notifyListUpdated gets the changed records with success
 * true. On failure it gets null and false with the same page and flag. Both paths end event timer
 * 10504, stopping it on success and cancelling it on failure, and report the request finished to
 * PageNavigator.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.UploadBatch;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.EventTimer;

import java.util.List;

public class PageLoadHandler extends ResponseHandler<UploadBatch> {
    final MessageManager host;
    private int page;
    /**
     * Passed through to both saveMomentsList and notifyListUpdated.
     */
    private boolean reload = false;

    public PageLoadHandler(MessageManager host, int page, boolean reload) {
        super(new UploadBatch());
        this.host = host;
        this.page = page;
        this.reload = reload;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, UploadBatch response) {
        List<ConversationRecord> changed = MomentsDbHelper.getInstance().saveMomentsList(response.getItems(), page, reload);
        host.notifyListUpdated(changed, page, true, reload);
        EventTimer.getInstance().stop(10504);
        PageNavigator.getInstance().onRequestFinished(request);
    }

    //加载失败
    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        PageNavigator.getInstance().onRequestFinished(request);
        host.notifyListUpdated(null, page, false, reload);
        EventTimer.getInstance().cancel(Integer.valueOf(10504));
    }

}
