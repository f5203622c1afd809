package com.dorratec.profile;

import com.lorlerex.network.SimpleResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.dorratec.user.UserPreferences;

/**
 * Handles responses to requests sent via {@link com.dorratec.profile.ProfileManager#startProfileFetch}.
 * On success it saves the {@link ListResponse2} back to {@link com.dorratec.user.UserPreferences}, sets the
 * recommend and card-list filter-change flags and notifies the callback.
 */
class ProfileUpdateCallback extends SimpleResponseHandler {

    private ListResponse2 location;

    private ProfileCallback callback;

    ProfileUpdateCallback(ProfileManager profileManager, ProfileCallback callback, ListResponse2 location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void onProgress(Request request, int progress, int max) {

    }

    @Override
    public void onResponse(Request request, ClientConfig response) {
        // Stores the filter that was sent, and only after the server accepts it.
        UserPreferences.getInstance().saveFeatureBundle(location);
        UserPreferences.getInstance().setChangedFilterForRecommend(true); //已改变
        UserPreferences.getInstance().setChangedFilterForCardList(true);
        if (callback != null && !callback.isCancelled()) {
            callback.onSuccess();
        }
    }

    @Override
    protected boolean shouldRetry(Request request, ErrorCode error) {
        // A cancelled callback makes this return true: the failure counts as handled, so the
        // request is neither retried nor reported; otherwise the base class decides.
        if (callback != null && callback.isCancelled()) {
            return true;
        } else {
            return super.shouldRetry(request, error);
        }
    }

    @Override
    public void onFailure(Request request, ErrorCode error) {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
