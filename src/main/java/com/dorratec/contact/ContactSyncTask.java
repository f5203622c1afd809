/*
 * Queued request built by ContactManager.requestRecommend, carrying the recommendation and its
 * list position alongside its RecommendSyncCallback, with serial set to false.
 */
package com.dorratec.contact;

import com.dorratec.db.generated.EventRecord;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;

public class ContactSyncTask extends QueuedRequest {

    final ContactManager owner;
    public EventRecord recommend;
    public int index ;

    public ContactSyncTask(ContactManager outer, EventRecord recommend,int position, ParsedRequest<?> callback) {
        super((byte) 1, callback);
        this.owner = outer;
        this.serial = false;
        this.index = position;
        this.recommend = recommend;
    }
}
