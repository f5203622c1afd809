/*
 * Runs when the fetch timeout fires. If the callback is still waiting and any of profile, avatar
 * data or photos is missing, it delivers TIMEOUT once and clears the callback.
 */
package com.dorratec.user;

class TimeoutRunnable implements Runnable {
    final FacebookHelper helper;

    TimeoutRunnable(FacebookHelper helper) {
        this.helper = helper;
    }

    public void run() {
        if (helper.callback != null) {
            if (helper.profile == null || helper.avatarData == null || helper.photos == null) {
                helper.callback.onResult(FetchStatus.TIMEOUT);
                helper.callback = null;
            }
        }
    }
}
