/*
 * Handles the response to the report packet sent by ContactManager.sendFriendRequest. It only
 * reports the outcome to UserSyncManager.removeRequest, passing true when a response arrives and
 * false on failure; the owner reference is stored but not read.
 */
package com.dorratec.contact;

import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.SimpleResponseHandler;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;

class ProfileRequestHandler extends SimpleResponseHandler {
    final ContactManager owner;

    ProfileRequestHandler(ContactManager outer) {
        this.owner = outer;
    }

    @Override
    public void onResponse(Request<?> req, ClientConfig userInfo) {
        UserSyncManager.getInstance().removeRequest(req, true);
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode ec) {
        UserSyncManager.getInstance().removeRequest(req, false);
    }
}
