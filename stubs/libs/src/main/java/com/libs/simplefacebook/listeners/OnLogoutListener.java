package com.libs.simplefacebook.listeners;

/**
 * Stands in for Simple Facebook's logout callback.
 */
public interface OnLogoutListener extends OnErrorListener {

    void onLogout();
}
