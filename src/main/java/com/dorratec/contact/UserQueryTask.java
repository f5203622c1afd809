/*
 * Queued request built by ContactManager.queryProfile, which passes its uin argument as
 * requestType, together with the cached blob and the UserInfoSyncCallback.
 */
package com.dorratec.contact;

import com.dorratec.db.generated.CachedBlob;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;

public class UserQueryTask extends QueuedRequest {
    final ContactManager owner;
    public CachedBlob query = null;
    public int requestType;

    public UserQueryTask(ContactManager outer, int requestType, CachedBlob user, ParsedRequest<?> callback) {
        super((byte) 1, callback);
        this.owner = outer;
        this.requestType = requestType;
        this.query = user;
    }
}
