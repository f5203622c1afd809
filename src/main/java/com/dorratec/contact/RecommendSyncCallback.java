/*
 * Completes a recommendation request queued by ContactManager.requestRecommend. On a response it
 * first runs the shared handleSyncResult processing, then looks through the returned records for
 * the recommended user. On failure it notifies the listener before the shared error handling runs.
 * When reportEnabled is set, each outcome is also logged under report id 19910 with both user ids.
 */
package com.dorratec.contact;

import com.dorratec.db.generated.EventRecord;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.report.ReportLogger;

class RecommendSyncCallback extends ParsedRequest<ItemList6> {
    final ContactManager owner  ;
    final EventRecord record;
    final RecommendListener listener;
    final boolean reportEnabled;
    final int position;

    RecommendSyncCallback(ContactManager outer, ItemList6 result, EventRecord recommend, RecommendListener callback, boolean reportEnabled, int position) {
        super(result);
        this.owner = outer;
        this.record = recommend;
        this.listener = callback;
        this.reportEnabled = reportEnabled;
        this.position = position;
    }

    @Override
    public void onResponse(Request<?> req, ClientConfig userInfo, Result res, ItemList6 data, boolean more, int serverTime) {
        DebugHelper.saveRecord(this.record);
        this.owner.handleSyncResult(req, userInfo, res, data, more);
        // Matches by text: code "12345" matches a header rank of 12345, and the listener gets that
        // record's raw sequence, not mapped through RelationCodeMapper.
        for (Record2 rec2 : data.getItems()) {
            if (rec2.getHeader() != null && this.record.getCode().equals(String.valueOf(rec2.getHeader().getRank()))) {
                if (this.listener != null) {
                    this.listener.onRecommendAdded(this.record, rec2.getSequence());
                }
            }
        }
        if (this.reportEnabled) {
            ReportLogger.report(19910, "ContactManager.syncFriListForRecommend like succeed. uin:" + this.record.getCode() + " myuin:" + LoginManager.getInstance().getUin());
        }
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode networkError) {
        if (this.listener != null) {
            // The position passed to ContactManager.requestRecommend is returned here, so the
            // caller can locate the entry.
            this.listener.onRecommendRemoved(this.record,this.position);
        }
        this.owner.handleSyncError(req, networkError);
        if (this.reportEnabled) {
            ReportLogger.report(19910, "ContactManager.syncFriListForRecommend like failed. uin:" + this.record.getCode() + " myuin:" + LoginManager.getInstance().getUin() + " errorCode:" + networkError);
        }
    }
}
