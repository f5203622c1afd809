/*
 * Parses the reply to packets sent by ContactManager.syncFriends into a Status2, ignores its
 * contents, and reports the outcome to UserSyncManager.removeRequest, passing true on success and
 * false on failure.
 */
package com.dorratec.contact;

import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Status2;

class SyncStatusHandler extends ResponseHandler<Status2> {
    final ContactManager owner;

    public SyncStatusHandler(ContactManager outer) {
        super(new Status2());
        this.owner = outer;
    }

    @Override
    public void onSuccess(Request<?> req, ClientConfig userInfo, Status2 res) {
        UserSyncManager.getInstance().removeRequest(req, true);
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode ec) {
        UserSyncManager.getInstance().removeRequest(req, false);
    }
}
