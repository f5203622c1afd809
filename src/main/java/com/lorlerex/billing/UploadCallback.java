package com.lorlerex.billing;

import com.lorlerex.network.proto.Notice3;

/**
 * Receives the server's user info after a purchase upload; the app's ProfileManager takes it.
 */
public interface UploadCallback {

    void updateProfile(Notice3 userInfo);
}
