/*
 * Handles the picture request of a FacebookHelper fetch. For the current request id, it stores the
 * avatar data and dispatches success, or dispatches AVATAR_FAIL when the data is null. Exceptions
 * and failures dispatch AVATAR_FAIL with their message, without checking the request id.
 */
package com.dorratec.user;

import com.libs.simplefacebook.listeners.OnActionListener;

class AvatarListener extends OnActionListener<AvatarCreator> {
    final FacebookHelper helper;
    final int requestId;

    AvatarListener(FacebookHelper helper, int requestId) {
        this.helper = helper;
        this.requestId = requestId;
    }

    @Override
    public void onComplete(Object response) {
        handleAvatar((AvatarCreator) response);
    }

    public void handleAvatar(AvatarCreator response) {
        if (requestId == helper.requestId) {
            // Expects response and its avatar to be non-null. Success only reaches the callback
            // once profile and photos are also set.
            helper.avatarData = response.avatar.getData();
            if (helper.avatarData != null) {
                helper.dispatchResult(FetchStatus.SUCCESS);
            } else {
                FetchStatus status = FetchStatus.AVATAR_FAIL;
                status.setMessage("no avatar");
                helper.dispatchResult(status);
            }
        }
    }

    @Override
    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable);
    }

    @Override
    public void onFail(String s) {
        FetchStatus status = FetchStatus.AVATAR_FAIL;
        status.setMessage(s);
        helper.dispatchResult(status);
    }

    @Override
    public void onThinking() {
    }
}
