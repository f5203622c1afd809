/*
 * Receives a matched friend's rank and notice body from ContactManager.handleSyncResult.
 */
package com.dorratec.contact;

import com.lorlerex.network.proto.Notice3;

public interface FriendUpdateListener {
    void onFriendUpdate(int i, Notice3 ni);
}
