package com.libs.socialauth;

import android.os.Bundle;

/**
 * Stands in for SocialAuth's authorisation callback.
 */
public interface DialogListener {

    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
