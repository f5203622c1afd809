package com.dorratec.main;

/**
 * The app's boot and login state, as AppBootManager reports it to its listeners.
 */
public enum AppState {
    /**
     * The state before a boot and again after MainActivity is destroyed.
     */
    NOT_RUNNING,
    BOOTING,
    BOOT_FAILED,
    /**
     * Booted without a stored session: the user has to log in.
     */
    LOGIN,
    LOGIN_FAILED,
    LOGIN_EMAIL_OR_PASSWORD_ERROR,
    /**
     * Logged in as a new user: the registration pages follow.
     */
    REGISTER,
    FINISH,
    LOGOUT
}
