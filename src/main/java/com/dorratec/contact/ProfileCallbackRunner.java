/*
 * Posted to the main looper by UinInfoRequest.onSuccess, it hands the parsed notice to that
 * request's callback, skipping a null callback.
 */
package com.dorratec.contact;

import com.lorlerex.network.proto.Notice3;

class ProfileCallbackRunner implements Runnable {
    final UinInfoRequest owner;
    final Notice3 info;

    ProfileCallbackRunner(UinInfoRequest outer, Notice3 ni) {
        this.owner = outer;
        this.info = ni;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onProfileLoaded(this.info);
        }
    }
}
