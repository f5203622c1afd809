/*
 * Handles the profile request of a FacebookHelper fetch. For the current request id, it stores the
 * profile and dispatches success, or dispatches PROFILE_FAIL when the profile is null. Exceptions
 * are turned into failures, and answers or failures carrying an older request id are dropped.
 */
package com.dorratec.user;

import com.libs.simplefacebook.entities.Profile;
import com.libs.simplefacebook.listeners.OnProfileListener;

class ProfileListener extends OnProfileListener {
    final FacebookHelper helper;
    final int requestId;

    ProfileListener(FacebookHelper helper, int requestId) {
        this.helper = helper;
        this.requestId = requestId;
    }

    @Override
    public void onComplete(Object response) {
        handleProfile((Profile) response);
    }

    public void handleProfile(Profile profile) {
        if (requestId == helper.requestId) {
            // Stored before the dispatch so dispatchResult sees it when it checks whether all
            // three results are in.
            helper.profile = profile;
            if (helper.profile != null) {
                helper.dispatchResult(FetchStatus.SUCCESS);
            } else {
                FetchStatus status = FetchStatus.PROFILE_FAIL;
                status.setMessage("no profile");
                helper.dispatchResult(status);
            }
        }
    }

    @Override
    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable.toString());
    }

    /**
     * Failures from an earlier refresh are dropped.
     */
    @Override
    public void onFail(String reason) {
        if (requestId == helper.requestId) {
            FetchStatus status = FetchStatus.PROFILE_FAIL;
            status.setMessage(reason);
            helper.dispatchResult(status);
        }
    }

    @Override
    public void onThinking() {

    }
}
