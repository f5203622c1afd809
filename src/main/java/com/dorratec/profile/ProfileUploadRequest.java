/*
 * Queued type-3 request that carries the profile message for uploadProfile; serial is set to
 * false, and replies go to the given ParsedRequest callback.
 */
package com.dorratec.profile;

import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;

/**
 * Request carrying the {@link Notice3 profile message} to upload (type 3).
 */
public class ProfileUploadRequest extends QueuedRequest {

    public Notice3 profileData;

    public ProfileUploadRequest(ProfileManager manager, Notice3 profile, ParsedRequest callback) {
        super((byte) 3, callback);
        this.serial = false;
        this.profileData = profile;
    }

}
