/*
 * Handles the response to ContactManager.syncFriendList. A response goes through handleSyncResult
 * and then stops timer 10503; a failure goes through handleSyncError and cancels that timer. When
 * more is true, handleSyncResult calls syncFriendList, which starts timer 10503 again before the
 * stop below runs.
 */
package com.dorratec.contact;

import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.report.EventTimer;

class SyncFriListCallback extends ParsedRequest<ItemList6> {
    final ContactManager owner;

    SyncFriListCallback(ContactManager outer, ItemList6 result) {
        super(result);
        this.owner = outer;
    }

    @Override
    public void onResponse(Request<?> req, ClientConfig userContext, Result result, ItemList6 data, boolean more, int serverTime) {
        this.owner.handleSyncResult(req, userContext, result, data, more);
        EventTimer.getInstance().stop(10503);
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode error) {
        this.owner.handleSyncError(req, error);
        EventTimer.getInstance().cancel(Integer.valueOf(10503));
    }
}
