package com.libs.simplefacebook.listeners;

import com.libs.simplefacebook.Permission;

/**
 * Stands in for Simple Facebook's login callback.
 */
public interface OnLoginListener extends OnErrorListener {

    void onLogin();

    void onNotAcceptingPermissions(Permission.Type type);
}
