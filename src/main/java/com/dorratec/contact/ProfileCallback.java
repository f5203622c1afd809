/*
 * Receives the profile notice fetched by ContactManager.requestProfile, on the main thread.
 */
package com.dorratec.contact;

import com.lorlerex.network.proto.Notice3;

public interface ProfileCallback {
    void onProfileLoaded(Notice3 ni);
}
