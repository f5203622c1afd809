/*
 * Receives the server's reply to one head-image file upload and keeps the upload chain moving.
 * Each success, and each failure other than logout, ends by asking retryHeadUpload for the next
 * extra head with a local path. Only when none is left does it copy the uploaded extra-head labels
 * into favoriteList and upload the profile. The shared list manager.headPaths, filled by
 * updateHead before sending, collects the returned labels by slot.
 */
package com.dorratec.profile;

import android.text.TextUtils;

import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.UiUtils;
import com.lorlerex.report.ReportLogger;

/**
 * Callback for head image upload. Writes the returned label from {@link com.lorlerex.network.proto.Summary}
 * into the profile fields for the uploaded head type, saves the profile and uploads the next pending head
 * or the profile itself.
 *
 * Used by {@link ProfileManager#startHeadUpload} and {@link ProfileManager#startExtraHeadUpload}.
 */
class HeadUploadCallback extends ResponseHandler<Summary> {

    final ProfileManager manager;

    /**
     * Package-visible because HeadUploadResultCallback reads it to pick the preference slot for
     * the returned label.
     */
    int headType = 0;

    private String path = null;

    public HeadUploadCallback(ProfileManager profileManager, int headType, String path) {
        super(new Summary());
        this.manager = profileManager;
        this.headType = headType;
        this.path = path;
    }

    @Override
    public boolean isValid(ParseResult<Summary> response) {
        // A reply whose label is empty is rejected by this check, so onSuccess works with a
        // non-empty label.
        return !TextUtils.isEmpty(response.body.getLabel());
    }

    @Override
    public void onSuccess(Request request, ClientConfig head, Summary response) {
        switch (headType) {
            case 0:
                manager.getProfile().userId = response.getLabel();
                break;
            case 1:
                manager.getProfile().userId = response.getLabel();
                manager.getProfile().defaultSignature = response.getLabel();
                break;
            case 2:
                manager.getProfile().defaultSignature = response.getLabel();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                if (manager.headPaths != null) {
                    // Example: type 5 writes the label to index 2. List.set needs an existing
                    // element, so headPaths must already hold at least headType - 2 entries.
                    manager.headPaths.set(headType - 3, response.getLabel());
                }
                break;
        }
        UiUtils.loadFontFileAsync(path, response.getLabel(),
                new HeadUploadResultCallback(this, response));
        // The profile is saved before the chain continues, so the new label is stored even if a
        // later upload fails.
        manager.saveProfile(manager.getProfile(), true);
        // retryHeadUpload returns true when it queued another head; the profile upload is left to
        // the last callback in the chain.
        if (!manager.retryHeadUpload(manager.getProfile(), headType)) {
            manager.getProfile().favoriteList = manager.getNonEmptyHeadPaths();
            manager.uploadProfile(manager.getProfile());
        }
    }

    @Override
    public void onFailure(Request request, ErrorCode error) {
        // A logout failure stops the chain completely: no report, no slot change and no profile
        // upload.
        if (error != ErrorCode.LOGOUT) {
            ReportLogger.report(19991, "ProfileManager.SubmitUserHeadCallback  upload pic failed:" + error);
            if (manager.headPaths != null && (headType >= 3 && headType <= 7)) {
                // The failed slot is blanked so getNonEmptyHeadPaths leaves it out of
                // favoriteList.
                manager.headPaths.set(headType - 3, null);
            }
            if (!manager.retryHeadUpload(manager.getProfile(), headType)) {
                manager.getProfile().favoriteList = manager.getNonEmptyHeadPaths();
                manager.uploadProfile(manager.getProfile());
            }
        }
    }

}
