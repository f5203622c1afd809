package com.lorlerex.billing;

import com.lorlerex.network.proto.Notice3;

/**
 * Receives the server's user info after a purchase upload.
 */
public interface UploadCallback {

    void onUploaded(Notice3 userInfo);
}
