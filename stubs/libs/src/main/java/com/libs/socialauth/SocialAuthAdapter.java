package com.libs.socialauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for SocialAuth's adapter (sign-in to and posting on a social network). There is no
 * network here: authorising completes (unless cancelled first) and an upload answers 200, both
 * through the listeners on the main thread, and nothing is posted anywhere.
 */
public class SocialAuthAdapter {

    public enum Provider {
        TWITTER
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DialogListener listener;
    private Provider provider = null;
    private boolean cancelAuth = false;

    public SocialAuthAdapter(DialogListener listener) {
        this.listener = listener;
    }

    public DialogListener getListener() {
        return listener;
    }

    /** No dialog is shown here either way. */
    public void setShowDialogOnHasProvider(boolean show) {
    }

    public void setIsCancelAuth(boolean cancel) {
        cancelAuth = cancel;
    }

    public void authorize(Context context, final Provider provider) {
        handler.post(() -> {
            if (cancelAuth) {
                listener.onCancel();
            } else {
                this.provider = provider;
                listener.onComplete(new Bundle());
            }
        });
    }

    /** Whether the provider was connected. */
    public boolean disconnectProvider(Provider provider) {
        boolean connected = this.provider == provider;
        this.provider = null;
        return connected;
    }

    /**
     * Message, link, image and quality are ignored here, unlike SocialAuth, which uploads the
     * image with the message.
     */
    public void uploadImageAsync(String message, String link, Bitmap image, int quality,
                                 final SocialAuthListener<Integer> listener) {
        final String name = String.valueOf(provider);
        handler.post(() -> listener.onExecute(name, 200));
    }
}
