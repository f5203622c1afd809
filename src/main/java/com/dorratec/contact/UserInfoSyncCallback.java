/*
 * Callback for the UserQueryTask queued by ContactManager.queryProfile. It ignores the parsed item
 * list and only reports to UserSyncManager.removeRequest, passing true on a response and false on
 * failure.
 */
package com.dorratec.contact;

import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.queue.ParsedRequest;

class UserInfoSyncCallback extends ParsedRequest<ItemList6> {
    final ContactManager owner;

    UserInfoSyncCallback(ContactManager outer, ItemList6 result) {
        super(result);
        this.owner = outer;
    }

    @Override
    public void onResponse(Request<?> req, ClientConfig userInfo, Result res, ItemList6 data, boolean moreData, int serverTime) {
        UserSyncManager.getInstance().removeRequest(req, true);
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode ec) {
        UserSyncManager.getInstance().removeRequest(req, false);
    }
}
