package com.dorratec.profile;

import com.lorlerex.network.proto.Summary;
import com.lorlerex.util.TaskCallback;

/**
 * Saves the uploaded head label into the head path slot via
 * {@link ProfileManager#saveHeadPath} on start and on finish.
 */
class HeadUploadResultCallback implements TaskCallback {

    final HeadUploadCallback parent;
    final Summary response;

    HeadUploadResultCallback(HeadUploadCallback parent, Summary response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onStart() {
        // The same label is written on start and on finish, so the slot is set whichever of the
        // two runs.
        ProfileManager.getInstance().saveHeadPath(parent.headType, response.getLabel());
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onFinish() {
        ProfileManager.getInstance().saveHeadPath(parent.headType, response.getLabel());
    }

}
