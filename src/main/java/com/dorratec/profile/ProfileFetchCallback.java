/*
 * Handles the reply to both a profile fetch and a profile upload; the constructor used decides
 * which, since only the upload form keeps a Profile. The reply's bundles and profile part are
 * stored first. Then applyProfileResponse either pushes pending local changes or adopts the server
 * profile and starts the Facebook head check. Finally, changes in level and points update
 * preferences and badges before the callback and the ProfileChangeListeners are told.
 */
package com.dorratec.profile;

import android.text.TextUtils;

import com.dorratec.db.helper.UserProfileCache;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Envelope2;
import com.lorlerex.network.proto.ItemList7;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.FileUtils;

/**
 * Callback for profile fetch / profile upload. Takes the first {@link Envelope2 envelope} of the response,
 * stores its bundles and profile data, and notifies the callback and the {@link ProfileChangeListener}s.
 *
 * Used by {@link ProfileManager#fetchProfile}, {@link ProfileManager#fetchProfileWithCallback}, and
 * {@link ProfileManager#uploadProfile}.
 */
class ProfileFetchCallback extends ParsedRequest<ItemList7> {

    final ProfileManager manager;
    /**
     * Non-null only for an upload reply; applyProfileResponse and the match-disable step both test
     * it to tell an upload from a fetch.
     */
    private Profile profile = null;
    private ProfileCallback callback = null;

    public ProfileFetchCallback(ProfileManager profileManager, Profile profile) {
        super(new ItemList7());
        this.manager = profileManager;
        this.profile = profile;
    }

    public ProfileFetchCallback(ProfileManager profileManager, ProfileCallback callback) {
        super(new ItemList7());
        this.manager = profileManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, ClientConfig head, Result status,
                           ItemList7 response, boolean fromCache, int reason) {
        Envelope2 info = null;
        // Only the first envelope of the list is used; an empty or missing list leaves info null,
        // which skips the storage and listener steps.
        if (response != null && !response.getItems().isEmpty()) {
            info = response.getItems().get(0);
        }
        // previousLevel stays -1 when the reply has no profile part, so a current level of 5 then
        // counts as newly reached.
        int previousLevel = -1;
        int previousPoints = manager.getProfile().getScoreValue();
        if (info != null) {
            UserPreferences.getInstance().saveSecretBundle(info.getBody());
            UserPreferences.getInstance().saveFeatureBundle(info.getFooter());
            UserPreferences.getInstance().saveContactBundle(info.getTrailer());
            if (manager.getProfile() != null && info.getPreamble() != null) {
                previousLevel = manager.getProfile().getLevel();
                // The profile part is merged into the in-memory object and written back to the
                // cache before applyProfileResponse may replace it.
                manager.getProfile().copyFrom(info.getPreamble());
                manager.saveProfileToDb(manager.getProfile());
            }
        }
        applyProfileResponse(info, head, status);
        int level = manager.getProfile().getLevel();
        int points = manager.getProfile().getScoreValue();
        if (level == 5 && previousLevel != 5) { // 升至Level 5
            UserPreferences.getInstance().setEnteredPageFromBrief(false);
        }
        // Example: 40 points before and 0 after turns on the boost badge in the menu and clears
        // badge 0; if points were already 0 beforehand, nothing changes.
        if (previousPoints > 0 && points == 0) {
            UserPreferences.getInstance().setShowBoostBadgeInMenu(true);
            BadgeNumberManager.getInstance().clearBadge(0); // bag数置0
        }
        // Only an upload reply that leaves a userId set turns matching off.
        if (profile != null && !TextUtils.isEmpty(manager.getProfile().userId)) {
            UserPreferences.getInstance().setMatchEnabled(false);
        }
        if (callback != null && !callback.isCancelled()) {
            callback.onSuccess();
        }
        if (info != null) {
            manager.notifyListeners();
        }
    }

    private void applyProfileResponse(Envelope2 info, ClientConfig head, Result status) {
        // A fetch while the cache flag is set means local edits are still waiting to be sent, so
        // the cached profile is pushed instead of overwritten: the local second head first,
        // otherwise the next local extra head, otherwise the profile alone.
        if (profile == null && UserProfileCache.getInstance().isFlagSet()) {
            Profile cached = new Profile(UserProfileCache.getInstance().getProfile());
            if (FileUtils.isLocalPath(UserPreferences.getInstance().getLocalSecondHeadPath())) {
                FileTaskManager
                        .getInstance()
                        .submit(new HeadImageUploadTask(cached,
                                UserPreferences.getInstance().getLocalSecondHeadPath(), 2));
            } else {
                if (!manager.retryHeadUpload(cached, 2)) {
                    manager.uploadProfile(cached);
                }
            }
        } else {
            // With no envelope the condition passes without saving anything, so the preference and
            // head-check steps still run on the current profile.
            if (info == null || manager.setProfileFromNet(info.getPreamble(), false)) {
                if (profile == null) {
                    // On a fetch the local head preferences are reset from the server's
                    // defaultSignature and favoriteList, with slot i taking list entry i.
                    UserPreferences.getInstance().setLocalSecondHeadPath(manager.getProfile().defaultSignature);
                    int N = manager.getProfile().favoriteList == null ? 0 : manager.getProfile().favoriteList.size();
                    UserPreferences.getInstance().clearLocalThirdHeadPaths();
                    for (int i = 0; i < N; i++) {
                        UserPreferences.getInstance().setLocalThirdHeadPath(i, manager.getProfile().favoriteList.get(i));
                    }
                }
                UserPreferences.getInstance().setMatchInfo(head.getEndpoint(), status);
                if (info != null) {
                    UserPreferences.getInstance().setLocalVerifyState(-1);
                }
                // checkFbHead ignores the call while a check thread is already running, so at most
                // one runs at a time.
                manager.checkFbHead();
            }
        }
    }

    @Override
    public void onFailure(Request request, ErrorCode error) {
        // Only a callback that is still active is told of the failure; a cancelled one gets no call.
        if (callback != null && !callback.isCancelled()) {
            callback.onFailure();
        }
    }

}
