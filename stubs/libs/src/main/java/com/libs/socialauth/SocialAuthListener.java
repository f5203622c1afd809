package com.libs.socialauth;

/**
 * Stands in for SocialAuth's callback of a post or upload.
 */
public interface SocialAuthListener<T> {

    void onExecute(String provider, T result);

    void onError(SocialAuthError error);
}
